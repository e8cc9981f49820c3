/*
 * Bundles many unrelated callbacks into one class. The `kind` integer set at construction picks
 * the role, and `payload` holds the object that role works on. The reactive callbacks (`onError`,
 * `onComplete`, `onSubscribe`, `onNext`), `copy`, `awaitRelease`, `release` and `connect` ignore
 * `kind` and just cast `payload`. `get`, `apply`, `test`, `createInstance` and `toString` switch
 * on `kind` and cast `payload` per branch, so a mismatched pair fails with `ClassCastException`.
 * `connect` subscribes to connection states and disconnection errors before it marks the connector
 * `CONNECTING`, opens the GATT connection and publishes the gatt. `awaitRelease` and `release`
 * share the instance monitor and an `AtomicBoolean` payload as a one-shot gate.
 */
package app.core;

import app.ble.AdapterState;
import app.ble.ClientComponent;
import app.ble.ClientModule;
import app.ble.ConnectError;
import app.ble.ConnectionState;
import app.ble.DeviceComponent;
import app.ble.DeviceModule;
import app.ble.GattProvider;
import app.ble.KindedCallable;
import app.ble.ModuleProvider;
import app.ble.NotifierProvider;
import app.callbacks.CodedMapper;
import app.cancel.Disposable;
import app.checks.ObjectChecks;
import app.completable.DeferredCompletable;
import app.config.IntOption;
import app.connection.ConnectionOperation;
import app.connector.ConnectionContext;
import app.connector.ConnectorTask;
import app.connector.GattConnector;
import app.connector.GattOperation;
import app.connector.StateHolder;
import app.connector.TimeoutConfig;
import app.device.support.AdapterStateSource;
import app.device.support.AttributeValue;
import app.device.support.ConnectObserver;
import app.device.support.ContextPolicyHolder;
import app.device.support.DelegatingHandler;
import app.device.support.PermissionPolicy;
import app.device.support.WriteCallback;
import app.disposables.DisposableHelper;
import app.emitter.ConnectionEmitter;
import app.emitter.KindedAction;
import app.factory.TaggedFactory;
import widget.EditField;
import app.functions.Condition;
import app.functions.Mapper;
import app.gatt.CharacteristicNotifier;
import app.gatt.CharacteristicOperation;
import app.gatt.GattCallbackRelay;
import app.gatt.GattCallbackSource;
import app.gatt.NativeGattCallback;
import app.gatt.NotificationRegistry;
import app.gatt.OperationQueueFacade;
import app.gatt.OperationTimeout;
import app.gatt.OperationsProvider;
import app.hooks.RxJavaHooks;
import app.inject.ValueProvider;
import app.introspect.ReflectionSupport;
import app.lazy.LazyProvider;
import app.logging.BoundAction;
import app.logging.Logger;
import app.logsetup.CodedFunction;
import app.logsetup.LoggerAdapter;
import app.merge.ArraySource;
import app.merge.CompletableSubscriber;
import app.merge.MergedStream;
import app.observables.BaseObservable;
import app.observables.ConstantSource;
import app.observables.DelayedObservable;
import app.observables.EmptyObservable;
import app.observables.ErrorObservable;
import app.observables.FlatMapObservable;
import app.observables.IgnoringObservable;
import app.observables.MappedObservable;
import app.observables.PrefixedObservable;
import app.observables.ScheduledObservable;
import app.observables.SubscriberWrapper;
import app.observables.TimedObservable;
import app.observables.WrappedObservable;
import app.operators.CombinedCompletable;
import app.pool.ArrayPool;
import app.pool.SizedArrayPool;
import app.provide.InstanceSource;
import app.queue.QueueDispatcher;
import app.queue.QueueEvent;
import app.reactive.Producer;
import app.reactive.Publisher;
import app.reactive.Scheduler;
import app.reactive.Sequence;
import app.reactive.Stream;
import app.reflect.InstanceAllocator;
import app.reflect.InstanceConstructor;
import io.reactivex.rxjava3.operators.ScalarSupplier;
import app.scheduler.DefaultSchedulers;
import app.sources.ChainedSource;
import app.task.DispatchRunnable;
import app.threading.DedicatedScheduler;
import app.widget.TouchListener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose callback whose behaviour is selected by {@code kind}.
 */
public final class ActionDispatcher implements InstanceConstructor, ValueProvider, InstanceSource, Mapper, Publisher, Condition {
    /**
     * Selects the branch run by `get`, `apply`, `test`, `createInstance` and `toString`; any kind
     * without a case there falls to that method's default branch. Being final, it fixes the role
     * for the object's lifetime.
     */
    public final int kind;
    /**
     * Mutable, and some callers assign it after construction (for example kind 0 in
     * `TypefaceCompat`). Its required type depends on the method called: an `AtomicBoolean` for
     * `awaitRelease` and `release`, a `SizedArrayPool` for `copy`, a `GattConnector` for
     * `connect`.
     */
    public Object payload;
    
    /**
     * Stores both values as given, with no check that `payload` suits `kind`.
     */
    public ActionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * This callback and the three below forward to the emitter of the `ConnectionOperation`
     * reached as the owner of the `DispatchRunnable` in `payload`. None of them look at `kind`.
     */
    @Override
    public void onError(Throwable th) {
        ((ConnectionOperation) ((DispatchRunnable) payload).owner).emitter.onError(th);
    }

    /**
     * Blocks until `release` sets the flag. Because the method is synchronized, `wait()` gives up
     * the monitor so `release` can enter. The loop re-checks the flag after every wake-up, so a
     * spurious wake-up just waits again.
     */
    public synchronized void awaitRelease() {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
        while (!atomicBoolean.get()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt does not end the wait. It is logged only if the flag is still
                // false, and the loop then waits again.
                if (!atomicBoolean.get()) {
                    Logger.log(5, (Throwable) e, "Queue's awaitRelease() has been interrupted abruptly while it wasn't released by the release() method.");
                }
            }
        }
    }

    @Override
    public void onComplete() {
        ((ConnectionOperation) ((DispatchRunnable) payload).owner).emitter.onComplete();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        SubscriberWrapper subscriberWrapper = ((ConnectionOperation) ((DispatchRunnable) payload).owner).emitter;
        // A missing emitter fails here with `NullPointerException` before `setOnce` ever receives
        // it.
        Objects.requireNonNull(subscriberWrapper);
        DisposableHelper.setOnce(subscriberWrapper, disposable);
    }

    @Override
    public void onNext(Object obj) {
        ((ConnectionOperation) ((DispatchRunnable) payload).owner).emitter.onNext(obj);
    }

    /**
     * Copies until end of stream through one pooled 16384-byte buffer and leaves both streams
     * open. The `finally` returns the buffer to the pool even when a read or write throws.
     */
    public void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        ArrayPool pool = (SizedArrayPool) this.payload;
        byte[] buffer = (byte[]) pool.obtain(16384);
        try {
            while (true) {
                // A read may fill less than the buffer, so only `read` bytes are written. For
                // example, a 40000-byte stream is copied as 16384, 16384 and 7232 bytes, and then
                // `-1` ends the loop.
                int read = inputStream.read(buffer, 0, 16384);
                if (read == -1) {
                    return;
                } else {
                    outputStream.write(buffer, 0, read);
                }
            }
        } finally {
            pool.release(buffer);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Kind 26 matches an `AttributeValue` whose attribute equals the descriptor in `payload`.
        // Every other kind returns true exactly when the `PermissionPolicy` in `payload` is not
        // granted, whatever `obj` holds.
        switch (this.kind) {
            case 26:
                return ((BluetoothGattDescriptor) ((AttributeValue) obj).attribute).equals((BluetoothGattDescriptor) this.payload);
            default:
                Long interval = (Long) obj;
                return !((PermissionPolicy) this.payload).isGranted();
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 4:
                Integer sdkInt = Integer.valueOf(Build.VERSION.SDK_INT);
                ContextPolicyHolder holder = (ContextPolicyHolder) ((WriteCallback) this.payload).get();
                BaseObservable result;
                // Below API 23 the result is a constant TRUE and the holder fetched above is not
                // consulted.
                if (sdkInt.intValue() < 23) {
                    Boolean bool = Boolean.TRUE;
                    result = ConstantSource.instance.of(bool);
                    return result;
                } else {
                    // From API 23 up, the check on the holder is deferred into a callable and
                    // wrapped observable, so it runs only on subscription on the trampoline
                    // scheduler.
                    DelegatingHandler delegatingHandler = new DelegatingHandler(0, holder);
                    KindedCallable callable = new KindedCallable(3, delegatingHandler);
                    WrappedObservable wrapped = new WrappedObservable(callable, 0);
                    DedicatedScheduler scheduler = DefaultSchedulers.trampolineScheduler;
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    result = new ScheduledObservable(wrapped, scheduler, 0);
                    // The wrapped check is scheduled twice on the same trampoline scheduler, in modes
                    // 0 and 1.
                    ScheduledObservable observed = new ScheduledObservable(result, scheduler, 1);
                    return observed;
                }
            case 5:
                // Uses the lower of the device SDK level and the provided level. A device at 33
                // with a provided 30 gives 30, so an empty array is returned. With both at 31 or
                // above, the result is one group holding `BLUETOOTH_CONNECT`.
                int intValue = Math.min(Integer.valueOf(Build.VERSION.SDK_INT).intValue(), ((Integer) ((ModuleProvider) this.payload).get()).intValue());
                return intValue < 31 ? new String[0][] : new String[][]{new String[]{"android.permission.BLUETOOTH_CONNECT"}};
            case 7:
                return new DeviceComponent(((DeviceModule) this.payload).source);
            case 8:
                ClientModule clientModule = (ClientModule) this.payload;
                return new ClientComponent(clientModule.context, clientModule.options);
            case 9:
                GattCallbackSource callbackSource = (GattCallbackSource) ((LazyProvider) this.payload).get();
                return new OperationsProvider(callbackSource);
            case 10:
                CharacteristicNotifier notifier = (CharacteristicNotifier) ((NotifierProvider) this.payload).get();
                return new OperationTimeout();
            case 18:
                ((TaggedFactory) this.payload).get();
                RxJavaHooks.verify(DefaultSchedulers.ioScheduler);
                return new QueueDispatcher();
            default:
                ((ModuleProvider) this.payload).get();
                return new IntOption(9);
        }
    }

    /**
     * compareAndSet makes only the first release call notify(). Later calls change nothing.
     * notify() wakes a single thread waiting in awaitRelease.
     */
    public synchronized void release() {
        // `notify()` must be called while holding the monitor, or Java throws
        // `IllegalMonitorStateException`; the synchronized modifier guarantees that here.
        if (((AtomicBoolean) this.payload).compareAndSet(false, true)) {
            notify();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <X extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws X {
        // The unchecked cast lets a checked throwable pass as type `X` at compile time, while at
        // runtime the original throwable propagates unchanged. The `RuntimeException` return type
        // lets callers write `throw sneakyRethrow(th)` so the compiler treats that path as ending.
        throw (X) th;
    }

    public void connect(ConnectionEmitter emitter) {
        try {
            GattConnector connector = (GattConnector) this.payload;
            connector.getClass();
            ConnectorTask task = new ConnectorTask(connector, 1);
            KindedAction action = new KindedAction(3, task);
            GattCallbackRelay relay = connector.callbackRelay;
            relay.getClass();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Scheduler scheduler = relay.callbackScheduler;
            // Connection states are awaited with a limit in seconds on the relay's callback
            // scheduler, then mapped and combined with the connector task action.
            TimedObservable timed = relay.connectionStates.awaitWithin(timeUnit, scheduler);
            CodedFunction function = new CodedFunction(7);
            MappedObservable mapped = new MappedObservable(timed, function, 2);
            CombinedCompletable combined = new CombinedCompletable(action, mapped, 1);
            Sequence errors = relay.disconnectionRouter.errors;
            errors.getClass();
            IgnoringObservable ignoring = new IgnoringObservable(errors);
            Producer[] producers = {combined, ignoring};
            int bufferSize = Stream.bufferSize;
            ArraySource arraySource = new ArraySource(producers);
            // `Integer.MAX_VALUE` is only verified as positive. The merge of the two producers
            // places no limit on concurrency.
            ObjectChecks.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            Stream merged = new MergedStream(arraySource);
            ConnectObserver observer = new ConnectObserver(emitter, 0);
            try {
                // Subscription happens before `CONNECTING` is announced and before `connectGatt`
                // runs, so states and errors the relay emits during that call are already
                // observed.
                merged.subscribe(new CompletableSubscriber(observer, 0));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                com.bumptech.glide.d_2.rethrowFatal(th);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
            // The observer is attached to the emitter only after subscription succeeded.
            DisposableHelper.setOnce(emitter, observer);
            ConnectionState connecting = ConnectionState.CONNECTING;
            connector.stateTracker.relay.accept(connecting);
            GattProvider gattProvider = connector.gattProvider;
            BluetoothDevice bluetoothDevice = connector.device;
            NativeGattCallback callback = relay.nativeCallback;
            int sdkInt = Build.VERSION.SDK_INT;
            boolean autoConnect = connector.autoConnect;
            BluetoothGatt gatt;
            // The reflective path is tried only below API 24 with `autoConnect` set. Every other
            // case calls `connectGatt` with `autoConnect` as configured.
            if (sdkInt < 24 && autoConnect) {
                try {
                    Logger.trace("Trying to connectGatt using reflection.");
                    Object iBluetoothGatt = GattProvider.getIBluetoothGatt(GattProvider.getIBluetoothManager());
                    // Each fallback in this block (no `iBluetoothGatt`, no gatt created, or a
                    // reflection exception below) calls `connectGatt` with `autoConnect` true.
                    if (iBluetoothGatt == null) {
                        Logger.log(5, null, "Couldn't get iBluetoothGatt object");
                        gatt = gattProvider.connectGatt(callback, bluetoothDevice, true);
                    } else {
                        gatt = gattProvider.createGatt(iBluetoothGatt, bluetoothDevice);
                        if (gatt == null) {
                            Logger.log(5, null, "Couldn't create BluetoothGatt object");
                            gatt = gattProvider.connectGatt(callback, bluetoothDevice, true);
                        } else if (!GattProvider.connectUsingReflection(gatt, callback)) {
                            Logger.log(5, null, "Connection using reflection failed, closing gatt");
                            gatt.close();
                        }
                    }
                } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException | NoSuchFieldException e) {
                    Logger.log(5, e, "Error while trying to connect via reflection");
                    gatt = gattProvider.connectGatt(callback, bluetoothDevice, true);
                }
            } else {
                gatt = gattProvider.connectGatt(callback, bluetoothDevice, autoConnect);
            }
            // Publish the gatt unless another one has already been set.
            AtomicReference reference = connector.gattHolder.reference;
            // The empty loop ends as soon as the compare-and-set succeeds or a non-null gatt is
            // already present. It repeats only if the compare-and-set fails while the reference
            // still reads null.
            while (!reference.compareAndSet(null, gatt) && reference.get() == null) {
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves `connect` unwrapped even though the
            // method declares no exceptions.
            throw sneakyRethrow(th);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 11 defers an operation on the characteristic through the notifier's operations
            // provider. A callable then calls the registry with the same characteristic once that
            // completes.
            case 11:
                BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) obj;
                CharacteristicNotifier notifier = (CharacteristicNotifier) this.payload;
                OperationsProvider operations = notifier.operations;
                Objects.requireNonNull(operations);
                CharacteristicOperation operation = new CharacteristicOperation(operations, bluetoothGattCharacteristic, 16);
                DeferredCompletable deferred = new DeferredCompletable(1, operation);
                NotificationRegistry registry = notifier.registry;
                Objects.requireNonNull(registry);
                BoundAction boundAction = new BoundAction(registry, 2, bluetoothGattCharacteristic);
                KindedCallable callable = new KindedCallable(4, boundAction);
                ChainedSource chained = new ChainedSource(deferred, 0, callable);
                return chained;
            case 12:
                TimeoutConfig config = (TimeoutConfig) obj;
                OperationQueueFacade facade = (OperationQueueFacade) this.payload;
                ConnectionContext context = facade.context;
                // Keeps the incoming duration and unit but replaces the scheduler with the
                // connection's. The resulting `GattOperation` is enqueued, and only the completion
                // of the queued sequence is exposed.
                TimeoutConfig scheduledConfig = new TimeoutConfig(config.duration, config.unit, context.scheduler);
                GattOperation gattOperation = new GattOperation(context.callbackRelay, context.gatt, context.timeouts, scheduledConfig);
                Sequence queued = facade.queue.enqueue(gattOperation);
                IgnoringObservable ignoring = new IgnoringObservable(queued);
                return ignoring;
            case 17:
                ConnectionState state = (ConnectionState) obj;
                // Returns the holder's current value; the incoming state is not used.
                return ((StateHolder) this.payload).value;
            case 19:
                QueueEvent event = (QueueEvent) obj;
                // `payload` must be another dispatcher whose own `payload` is a
                // `DelayedObservable`, as the `Scheduler` constructor builds with kind 20. Every
                // event maps to that same observable.
                return (DelayedObservable) ((ActionDispatcher) this.payload).payload;
            case 28:
                Sequence mappedState;
                AdapterState adapterState = (AdapterState) obj;
                // Any state other than ON, for example OFF, yields a `BLUETOOTH_NOT_ENABLED`
                // error. ON maps the connection sequence in `payload`.
                if (adapterState != AdapterState.ON) {
                    ConnectError error = ConnectError.BLUETOOTH_NOT_ENABLED;
                    ErrorObservable errorObservable = new ErrorObservable(error);
                    mappedState = errorObservable;
                } else {
                    CodedMapper mapper = new CodedMapper(9);
                    Sequence source = (Sequence) this.payload;
                    source.getClass();
                    MappedObservable mappedSource = new MappedObservable(source, mapper, 3);
                    mappedState = mappedSource;
                }
                return mappedState;
            default:
                Boolean bool = (Boolean) obj;
                AdapterStateSource stateSource = (AdapterStateSource) this.payload;
                BluetoothAdapter adapter = stateSource.adapterWrapper.adapter;
                // A null adapter counts as OFF. Prefixing the change stream with this state makes
                // subscribers see the current state first.
                AdapterState currentState = adapter != null && adapter.isEnabled() ? AdapterState.ON : AdapterState.OFF;
                PrefixedObservable prefixed = stateSource.stateChanges.startWith(currentState);
                Sequence connection = stateSource.connection;
                // Each adapter state is passed to a kind 28 dispatcher over the connection
                // sequence, the branch above.
                ActionDispatcher stateMapper = new ActionDispatcher(28, connection);
                prefixed.getClass();
                int bufferSize = Stream.bufferSize;
                Objects.requireNonNull(stateMapper, "mapper is null");
                ObjectChecks.verifyPositive(bufferSize, "bufferSize");
                Sequence switched;
                // If the prefixed source is a scalar constant, the mapper is applied to its single
                // value without a flat-map. A null value gives the empty observable.
                if ((Object) prefixed instanceof ScalarSupplier) {
                    Object value = ((ScalarSupplier) (Object) prefixed).get();
                    switched = value == null ? EmptyObservable.instance : new ChainedSource(value, 3, stateMapper);
                } else {
                    switched = new FlatMapObservable(prefixed, stateMapper, bufferSize);
                }
                WrappedObservable wrapped = new WrappedObservable(switched, 0);
                // When the flag is true the result gets one more wrapping, in mode 2.
                return bool.booleanValue() ? new WrappedObservable(wrapped, 2) : wrapped;
        }
    }

    @Override
    public Object createInstance() {
        switch (this.kind) {
            case 1:
                Class cls = (Class) this.payload;
                try {
                    // Kind 1 hands the class in `payload` to the allocator. Any failure is
                    // rethrown as `RuntimeException` naming the class.
                    return InstanceAllocator.instance.allocate(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Constructor constructor = (Constructor) this.payload;
                try {
                    // A null argument array counts as zero arguments for
                    // `Constructor.newInstance`, so this calls the no-arg constructor held in
                    // `payload`.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The `InvocationTargetException` is unwrapped, so the reported cause is the
                    // exception the constructor itself threw.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                // Kind 15 returns fixed settings text followed by the logger adapter's own
                // `toString`. Other kinds fall back to `Object.toString`.
                return "LoggerSetup{logLevel=2147483647, macAddressLogSetting=2147483647, uuidLogSetting=2147483647, shouldLogAttributeValues=false, shouldLogScannedPeripherals=true, logger=" + ((LoggerAdapter) this.payload) + '}';
            default:
                return super.toString();
        }
    }

    public ActionDispatcher(int kind) {
        this.kind = kind;
        // Kind 23 starts unreleased, which is what awaitRelease and release expect. Kinds
        // without a case keep a null payload until a caller sets it.
        switch (kind) {
            case 22:
                // Kind 22 holds an unbounded `PriorityBlockingQueue`, whose elements must be
                // mutually comparable.
                this.payload = new PriorityBlockingQueue();
                break;
            case 23:
                this.payload = new AtomicBoolean(false);
                break;
            default:
                break;
        }
    }

    public ActionDispatcher(Scheduler scheduler) {
        // Kind 20 holds a `DelayedObservable` of `max(10, 0) = 10` seconds on the given scheduler.
        // A null scheduler fails with "scheduler is null".
        this.kind = 20;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        this.payload = new DelayedObservable(Math.max(10L, 0L), timeUnit, scheduler);
        new ActionDispatcher(19, this);
    }

    public ActionDispatcher(TextView textView) {
        // Kind 14 holds a `TouchListener` built on the given view.
        this.kind = 14;
        this.payload = new TouchListener(textView);
    }

    public ActionDispatcher(EditField providerConfig) {
        // Kind 13 holds a `TaggedFactory` built from the given field.
        this.kind = 13;
        this.payload = new TaggedFactory(providerConfig);
    }
}
