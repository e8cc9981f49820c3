package app.request;

import w1.f_2;

import z1.C_2;
import z1.b_2;
import z1.j_2;
import z1.k;
import z1.m_2;

public final class RequestInterceptor implements C_2 {

  public Object next;
  public Object pool;
  public Object networkFetcher;

  public Object listener;
  public boolean enabled;
  public Object cache, config;

  @Override
  public void c(final b_2 consumer,
                final z1.c_2 context) {
    m_2 next2;
    // Picks the consumer wrapper from a check on context.a.b; either way the call goes to next
    // with the same context.
    if (!b1.b_2.c(context.a.b))
      next2 = new j_2(this,
              consumer, context);
    else  {
      final t1.c_2 localFetcher = new t1.c_2((f_2) pool);
      next2 = new k(this, consumer, context,
              localFetcher, (t1.b_2) networkFetcher);
    }
    ((C_2) next).c(next2, context);
  }
}
