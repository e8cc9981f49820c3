/*
 * Routes many unrelated callback interfaces through one class, and each method casts the untyped
 * target to the type its role needs. Calling a method whose role does not match the target fails
 * with ClassCastException. Only onError, onComplete, onSubscribe, finish, create and onChanged
 * consult kind, and the other methods act on target whatever kind is set. Constructors either take
 * kind and target directly or build their own target and fix the kind. Roles include reactive
 * forwarding to a ParentObserver, menu and submenu handling, memory and disk cache setup, emoji
 * key handling and task completion.
 */
package app.device.support;

import CustomView.HorizontalProgressSeekBar;

import android.animation.Animator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;

import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.FragmentViewOperation;

import app.dialog.ValueAdjustDialog;

import cache.BuilderOptions;
import cache.ConfigFactoryHolder;
import cache.DiskCacheWriter;
import cache.MemoryCacheParams;
import cache.SizeCalculator;
import cache.MemoryCacheEntry;
import config.ConfigArgs;
import app.listener.SeekBarListener;
import decoders.Decoder;
import diskcache.CacheStrategy;
import diskcache.DiskCache;
import diskcache.Pipeline;
import app.core.ActionDispatcher;
import disposables.Disposable;
import emitters.SubscriberWrapper;
import emoji.EmojiKeyListener;
import emoji.EditWatcher;
import androidx.emoji2.text.EmojiCompat.InitCallback;
import cache.MemoryCache;
import functions.Action;
import functions.CancelListener;
import helpers.DisposableHelper;
import helpers.CancellableDisposable;
import keys.Key;
import loaders.CompositeLoader;
import loaders.DirectLoader;
import loaders.Encoder;
import loading.Loader;
import menu.DispatchTask;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuHelper;
import menu.SubMenuBuilder;
import menu.MenuItem;
import pools.Pool;
import providers.KeyProvider;
import providers.Transformer;
import reactive.CompletableSource;
import reactive.Publisher;
import reactive.SubscriptionSource;
import receivers.Dispatch;
import receivers.ReceiverCallback;
import setup.ConfigFactory;
import signals.StateListener;
import sinks.Sink;
import supply.Supplier;
import app.factory.TaggedFactory;
import app.observables.ParentObserver;
import tasks.Task;
import weights.Weigher;
import widget.EventSink;
import widget.MenuPresenter;
import widget.MenuItemHoverListener;
import widget.EditField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared callback implementation; {@code kind} selects the behaviour where several roles share a method. */
public class DelegatingHandler
    implements SubscriptionSource,
        StateListener,
        SeekBarListener,
        CancelListener,
        CompletableSource,
        EventSink,
        MenuCallback,
        MenuItemHoverListener,
        SizeCalculator,
        Supplier,
        Publisher,
        Sink {
  /**
   * Fixed at construction and compared against literal codes in the switch methods, with default
   * covering every unlisted value.
   */
  public final int kind;
  /**
   * Public and mutable. The kind-only constructor leaves it null, so it must be assigned before
   * any method that casts it runs.
   */
  public Object target;

  @Override
  public void onError(Throwable e) {
    // Kind 13 turns an error into onComplete on the target. Every other kind needs a ParentObserver target
    // whose downstream field is a Publisher.
    switch (this.kind) {
      case 13:
        ((CompletableSource) target).onComplete();
        break;

      default:
        ((Publisher) ((ParentObserver) target).downstream).onError(e);
        break;
    }
  }

  @Override
  public void accept(Object value) {
    ((Action) target).run();
  }

  @Override
  public void onComplete() {
    switch (this.kind) {
      case 13:
        ((CompletableSource) target).onComplete();
        break;

      default:
        ((Publisher) ((ParentObserver) target).downstream).onComplete();
        break;
    }
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    switch (this.kind) {
      case 13:
        ((CompletableSource) this.target).onSubscribe(disposable);
        break;

      default:
        // getClass() throws NullPointerException if upstream is null, before the disposable is set.
        CancellableDisposable observer = (CancellableDisposable) ((ParentObserver) this.target).upstream;
        observer.getClass();
        DisposableHelper.set(observer, disposable);
        break;
    }
  }

  @Override
  public void onSuccess(Object value) {
    ((Publisher) ((ParentObserver) target).downstream).onSuccess(value);
  }

  @Override
  public void onMenuClosed(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
    // Closing a submenu also closes the whole menu tree from its root, passing false to close,
    // before the presenter's callback is told.
    if (menuBuilder instanceof SubMenuBuilder) {
      SubMenuBuilder menuItem = (SubMenuBuilder) menuBuilder;
      menuItem.parentMenu.getRootMenu().close(false);
    }

    MenuCallback callback = ((MenuPresenter) this.target).callback;
    // With no callback, only the submenu handling above takes place.
    if (callback != null) {
      callback.onMenuClosed(menuBuilder, allMenusAreClosing);
    }
  }

  @Override
  public void onChanged(int value) {
    if (this.kind == 9) {
      // a tap on a device in the device list: connect to it and close the list
      activity.btlistactivity owner = (activity.btlistactivity) this.target;
      // Scanning stops before the connect call. value is used as an index into the owner's device
      // list, so it must be in range.
      owner.stopScan();
      Employservice.EmployService.connect(owner, owner.devices.get(value).device);
      owner.finish();
    }
  }

  @Override
  public Object get() {
    // getMemoryClass reports megabytes, so multiplying by 1048576 gives bytes. The first size is
    // picked by threshold: 24 MB gives 25165824, which is under 33554432, so 4194304; 48 MB gives
    // 50331648, so 6291456; 64 MB gives 67108864, which is not under the second threshold, so a
    // quarter, 16777216. The other three arguments are constants.
    int min = Math.min(((ActivityManager) target).getMemoryClass() * 1048576, 2147483647);
    return new MemoryCacheParams(
        min < 33554432 ? 4194304 : (min < 67108864 ? 6291456 : min / 4), 256, 2147483647, 2147483647);
  }

  @Override
  public void subscribe(SubscriberWrapper subscriber) {
    // The policy is read once at subscription, and that result is emitted before the receiver is
    // registered.
    boolean skip = ((ContextPolicyHolder) this.target).policy.shouldSkipRequest();
    LocationModeReceiver receiver = new LocationModeReceiver(this, subscriber);

    subscriber.onSuccess(skip);
    Context context = ((ContextPolicyHolder) this.target).context;
    IntentFilter states = new IntentFilter("android.location.MODE_CHANGED");
    // From here the receiver gets location mode change broadcasts on the holder's context.
    context.registerReceiver(receiver, states);
    // The subscriber's disposable wraps this ReceiverCallback, built from this handler and the
    // receiver.
    ReceiverCallback callback = new ReceiverCallback(this, receiver, 2);
    DisposableHelper.set(subscriber, new CancellableDisposable(callback));
  }

  @Override
  public boolean canSelect(MenuBuilder menu) {
    boolean result = false;
    MenuPresenter presenter = (MenuPresenter) this.target;
    // The presenter's own root menu is never selectable. Any other menu must be a SubMenuBuilder.
    if(menu == presenter.menu) {
      return false;
    }

    // A menu that is neither the root nor a SubMenuBuilder fails with ClassCastException, and the
    // getClass calls throw NullPointerException for a null item or presenter.
    SubMenuBuilder subMenu = (SubMenuBuilder)menu;
    subMenu.item.getClass();
    presenter.getClass();
    MenuCallback callback = presenter.callback;
    // Without a presenter callback, selection is refused.
    if(callback != null) {
      result = callback.canSelect(menu);
    }

    return result;
  }

  @Override
  public void finish() {
    switch (this.kind) {
      // Kind 3 ends the Animator target, and every other kind completes a FragmentViewOperation
      // target.
      case 3:
        ((Animator) target).end();
        break;

      default:
        ((FragmentViewOperation) target).complete();
        break;
    }
  }

  @Override
  public void onProgressChanged(HorizontalProgressSeekBar bar, int progress) {
    // Each label shows the same raw progress passed through a formatting helper. The value is then
    // stored on the dialog and pushed to its listener if one is set.
    ValueAdjustDialog dialog = (ValueAdjustDialog) this.target;
    dialog.cmText.setText(com.bumptech.glide.d_2.formatCentimeters(progress) + "CM");
    dialog.msText.setText(com.bumptech.glide.d_2.formatMilliseconds(progress) + "MS");
    dialog.inchText.setText(com.bumptech.glide.d_2.formatInches(progress) + "Inch");
    dialog.value = progress;
    if (dialog.listener != null) {
      dialog.listener.applyValue(progress);
    }
  }

  @Override
  public int sizeOf(Object item) {
    // Measures the resource held inside the MemoryCacheEntry wrapper, not the wrapper itself.
    Object value = ((MemoryCacheEntry) item).resource.get();
    return ((SizeCalculator) target).sizeOf(value);
  }

  @Override
  public Object create() {
    switch (this.kind) {
      // Kind 24 builds a DirectLoader from the MemoryCache target's key and weigher, and every
      // other kind builds a CompositeLoader from a DiskCacheWriter target.
      case 24: {
        MemoryCache cache = (MemoryCache) this.target;
        Key key = (Key) cache.target;
        Weigher weigher = (Weigher) cache.value;
        return new DirectLoader(key, weigher);
      }
      default: {
        DiskCacheWriter writer = (DiskCacheWriter) this.target;
        Decoder sourceDecoder = (Decoder) writer.sourceDecoder;
        Encoder memoryDecoder = (Encoder) writer.memoryDecoder;
        Encoder resultDecoder = (Encoder) writer.resultDecoder;
        Decoder memoryDecoderB = (Decoder) writer.memoryDecoderB;
        Decoder resultDecoderB = (Decoder) writer.resultDecoderB;
        Decoder fallbackDecoder = (Decoder) writer.fallbackDecoder;
        Weigher weigher = (Weigher) writer.weigher;
        // Argument order differs from field order: memoryDecoderB, resultDecoderB and
        // fallbackDecoder follow sourceDecoder, and the two encoders come after them.
        return new CompositeLoader(sourceDecoder, memoryDecoderB, resultDecoderB, fallbackDecoder, memoryDecoder, resultDecoder, weigher);
      }
    }
  }

  @Override
  public void onItemOpened(MenuBuilder menu, MenuItem item) {
    int found;
    MenuHelper helper = (MenuHelper)this.target;
    // Every pending callback on the helper's handler is dropped first, so only the most recently
    // opened item has a dispatch scheduled.
    helper.handler.removeCallbacksAndMessages(null);
    ArrayList entries = helper.entries;
    int index = 0;
    int size = entries.size();
    // A linear search finds the entry holding this menu. If none matches, found is -1 and nothing
    // is posted.
    while(true) {
      if(index >= size) {
        found = -1;
      }
      else if(menu == ((MenuEntry)entries.get(index)).menu) {
        found = index;
      }
      else {
        ++index;
        continue;
      }

      break;
    }
    if(found == -1) {
      return;
    }

    // The entry after the match is passed along, or null when the match is last. With three
    // entries and the match at index 2, index becomes 3 and next stays null.
    index = found + 1;
    MenuEntry next = null;
    if(index < helper.entries.size()) {
      next = (MenuEntry)helper.entries.get(index);
    }
    DispatchTask task = new DispatchTask(this, next, item, menu);
    long time = SystemClock.uptimeMillis() + 200;
    // The menu is the token, so onItemClosed for the same menu can cancel this task during its 200
    // ms delay.
    helper.handler.postAtTime(task, menu, time);
  }

  @Override
  public void onSizeChanged(int value) {
  }

  @Override
  public void onItemClosed(MenuBuilder menu, MenuItem item) {
    MenuHelper helper = (MenuHelper)this.target;
    // Removes only callbacks posted with this menu as token, such as the delayed task from
    // onItemOpened.
    helper.handler.removeCallbacksAndMessages(menu);
  }

  public DiskCache createLoader(ConfigArgs args) {
    Pool pool = (Pool)this.target;
    // The existing pool and args are only checked for null. Each call gives the returned DiskCache
    // a new Pool(4) and a new single-thread executor.
    pool.getClass();
    args.getClass();
    CacheStrategy strategy = (CacheStrategy)args.key;
    KeyProvider keyProvider = (KeyProvider)args.provider;
    Pipeline pipeline = new Pipeline(strategy, keyProvider);
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Pool newPool = new Pool(4);
    return new DiskCache(pipeline, (Loader)args.loader, newPool, ((Transformer)args.transformer), keyProvider, executor);
  }

  public KeyListener wrapKeyListener(KeyListener listener) {
    // NumberKeyListener and EmojiKeyListener instances come back unchanged, null stays null, and
    // any other listener is wrapped in a new EmojiKeyListener.
    if(!(listener instanceof NumberKeyListener)) {
      ((TaggedFactory)((ActionDispatcher)this.target).payload).getClass();
      if(!(listener instanceof EmojiKeyListener)) {
        if(listener == null) {
          listener = null;
        }
        else if(!(listener instanceof NumberKeyListener)) {
          listener = new EmojiKeyListener(listener);
        }

        return listener;
      }
    }

    return listener;
  }

  public void flushPending() {
    ((androidx.fragment.app.FragmentManagerHolder)this.target).pending.executePendingTransactions();
  }

  public void setEmojiEnabled(boolean enabled) {
    EditWatcher state = (EditWatcher)((TaggedFactory)((ActionDispatcher)this.target).payload).obj2;
    // Nothing happens when the requested state matches the current one.
    if(state.enabled != enabled) {
      // Any registered init callback is unregistered from EmojiCompat before the flag changes.
      if(state.initCallback != null) {
        EmojiCompat compat = EmojiCompat.get();
        InitCallback callback = state.initCallback;
        compat.unregisterInitCallback(callback);
      }

      state.enabled = enabled;
      if(enabled) {
        // Enabling pushes the current EmojiCompat load state into the watcher's info at once.
        int loadState = EmojiCompat.get().getLoadState();
        EditWatcher.updateState(state.info, loadState);
      }
    }
  }

  public void setException(Exception e) {
    Task task = (Task)this.target;
    Object lock = task.lock;
    // The completed check and the writes happen while holding task.lock, so a second call finds
    // done set and throws IllegalStateException.
    synchronized(lock) {
      if(task.done) {
        throw new IllegalStateException("Cannot set the error on a completed task.");
      }

      task.done = true;
      task.error = e;
      // Threads waiting on the lock are woken, then completion is notified, still inside the
      // synchronized block.
      task.lock.notifyAll();
      task.notifyCompletion();
    }
  }

  /**
   * Leaves target null.
   */
  public DelegatingHandler(int kind) {
    super();
    this.kind = kind;
  }

  public DelegatingHandler(int kind, Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  public DelegatingHandler(EditField settings) {
    super();
    this.kind = 18;
    // Kind 18, with the EditField wrapped in a new ActionDispatcher, the type that wrapKeyListener
    // and setEmojiEnabled cast target to.
    this.target = new ActionDispatcher(settings);
  }

  public DelegatingHandler(ConfigFactoryHolder holder) {
    super();
    this.kind = 27;
    // Kind 27, with a new ConfigFactory(14) as target.
    this.target = new ConfigFactory(14);
  }

  public DelegatingHandler(BuilderOptions callbacks) {
    super();
    this.kind = 8;
    // Copies the entries into a new HashMap behind a read-only view, so later changes to
    // callbacks.entries are not seen here.
    this.target = Collections.unmodifiableMap(new HashMap(callbacks.entries));
  }

  public DelegatingHandler(Context context) {
    super();
    this.kind = 28;
    // Kind 28, with a Dispatch built from the context and the code 4.
    this.target = new Dispatch(context, 4);
  }

  public DelegatingHandler() {
    super();
    this.kind = 12;
    // Kind 12, with a fresh Task as target, the type setException casts to.
    this.target = new Task();
  }
}
