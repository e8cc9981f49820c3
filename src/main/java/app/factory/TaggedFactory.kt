/*
 * Gathers many small factory, provider and callback roles into one class whose two untyped values,
 * obj and obj2, are read according to an integer tag fixed at construction. The tag-driven methods
 * get, subscribe and toString branch on that tag: they combine two providers into permission
 * checks, Bluetooth devices or helpers, run or enqueue a queue operation for an emitter, or format
 * the values. The other constructors fill both values themselves, for example gradient arrays, a
 * name registry, a file-visit result list, a retained loader holder or a shared text watcher. The
 * plain methods never check the tag before casting obj and obj2, so each must be called only on an
 * instance built with the matching value types, or the cast fails.
 */
package app.factory

import access.ReflectHelper
import adapters.ListMaker
import adapters.NavigableMapMaker
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ContentResolver
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.text.TextWatcher
import androidx.lifecycle.RetainedModel
import androidx.lifecycle.ModelKeys
import androidx.lifecycle.RetainedModelStore
import base.TaggedValue
import bridges.ConcurrentMapMaker
import app.core.ActionDispatcher
import app.task.FailureRunnable as ErrorPost
import app.task.FontResult as LoadResult
import callbacks.LocalProvider
import app.task.SuccessRunnable as ResultPost
import chain.TaggedChain
import checks.PermissionChecker
import checks.ScanPermissionCheck
import client.ClientComponent
import client.Logger as BleLog
import androidx.collection.ArrayMap as CompactMap
import app.device.support.AlwaysGrantedPolicy as LegacyLocationCheck
import app.device.support.BluetoothAdapterHolder as AdapterWrapper
import app.device.support.PermissionPolicy as LocationCheck
import app.device.support.PermissionRequest as RuntimePermissionCheck
import app.device.support.LocationServicesCheck
import compat.DefaultHelper
import compat.VersionedHelper
import connection.CharacteristicHandler
import connection.ClientHelper
import connection.ConnectionHelper
import connection.ConnectionImpl
import connection.ConnectionState
import decode.DecoderSetup
import deferred.LazyValue
import disk.DiskStore
import disk.StoredEntry
import disposables.Subscription
import disposables.TaggedDisposable
import disposal.CancelWrapper
import disposal.DisposalHelper
import emoji.EditWatcher
import emoji.WatcherEditableFactory
import extras.EmptyExtras
import files.TreeVisitor
import functions.ValueConsumer
import functions.ValueMapper
import handlers.SortedMapMaker
import helpers.LinkedMapMaker
import inject.InstanceHolder
import inject.ValueProvider
import keys.ClassTripleKey
import loader.LoaderHolder
import logging.LogSettings
import mapping.TaggedMapper
import modules.CancelAction
import modules.SourceProvider
import operations.CharacteristicWriteOperation
import operations.OperationSet
import operations.OperationContext
import operations.TimeoutConfig
import ops.OperationRunner
import ops.QueueOperation
import options.DecodeOptions
import provision.ProvisionChecks
import queue.ClientQueue
import connection.ConnectionDispatcher as ConnectionQueue
import connection.ConnectionOperation as QueueEntry
import queue.EntryCanceller
import queue.OperationQueue
import reactive.OnSubscribe
import reflect.EnumContainerMaker
import reflect.FailingMaker
import reflect.InstanceMaker
import reflect.TypeUtils
import registry.DecoderEntry
import schedulers.SchedulerSet
import singletons.SharedProvider
import state.Toggle
import streams.Emitter
import streams.WrappedSource
import support.SetMaker
import support.TaggedProvider
import typeinfo.TypeRef
import variants.QueueMaker
import widget.EditField
import widget.ValueSupplier
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a tag and two values; the tag selects what each method does with the values.
 */
class TaggedFactory : ValueProvider, TreeVisitor, OnSubscribe, ValueConsumer, ValueMapper {
    /**
     * Chooses the branch in get, subscribe and toString; constructors that take no tag set it
     * themselves, such as 1 for gradients, 7, 11, 22 and 26.
     */
    @JvmField
    val factoryTag: Int
    /**
     * Meaning depends on the tag, for example a color IntArray for tag 1, a name list for tag 5,
     * or the owner for tag 26.
     */
    @JvmField
    val obj: Any?
    @JvmField
    val obj2: Any?

    constructor(obj: Any?, factoryTag: Int, obj2: Any?) {
        this.factoryTag = factoryTag
        this.obj = obj
        this.obj2 = obj2
    }

    /**
     * Stores the same three values as the first constructor, but with obj2 first; the Boolean only
     * tells the two overloads apart and is never stored.
     */
    constructor(obj2: Any?, obj: Any?, factoryTag: Int, unused: Boolean) {
        this.factoryTag = factoryTag
        this.obj = obj
        this.obj2 = obj2
    }

    constructor(factoryTag: Int) {
        this.factoryTag = factoryTag
        // Tag 5 prepares an ordered name list and a name-to-list map for listFor and
        // resourceClassesFor, tag 20 two toggles for isAnySet, and every other tag an
        // AtomicReference and the map that putCached locks on.
        when (factoryTag) {
            5 -> {
                obj = ArrayList<String?>()
                obj2 = HashMap<String?, MutableList<Any?>>()
            }
            20 -> {
                obj = Toggle()
                obj2 = Toggle()
            }
            else -> {
                obj = AtomicReference<Any?>()
                obj2 = CompactMap<Any?, Any?>()
            }
        }
    }

    constructor(owner: androidx.lifecycle.RetainedModelStoreOwner, store: RetainedModelStore) {
        factoryTag = 26
        obj = owner
        val defaultExtras = EmptyExtras.empty
        // canonicalName is null for local and anonymous classes, so the key cannot be formed and
        // construction stops with this exception.
        val canonicalName = LoaderHolder::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the fixed prefix plus the canonical class name, so one store keeps at most
        // one holder of this class under it.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        val holderClass = LoaderHolder::class.java
        val viewModels = store.models
        var viewModel = viewModels.get(key) as RetainedModel?
        if (holderClass.isInstance(viewModel)) {
            if (viewModel == null) {
                throw NullPointerException("null cannot be cast to non-null type T of androidx.lifecycle.ViewModelProvider.get")
            }
        } else {
            val extras = LinkedHashMap<Any?, Any?>()
            extras.putAll(defaultExtras.entries as LinkedHashMap<Any?, Any?>)
            extras.put(ModelKeys.VIEW_MODEL_KEY, key)
            viewModel = try {
                LoaderHolder()
            } catch (e: AbstractMethodError) {
                LoaderHolder()
            }
            // The new holder is stored first. Any value it displaced under the same key then has
            // clear() called on it.
            val previous = viewModels.put(key, viewModel) as RetainedModel?
            previous?.clear()
        }
        // After either path obj2 is the holder now stored under the key; dump reads its loaders
        // and toString uses obj as the owner.
        obj2 = viewModel as LoaderHolder
    }

    constructor(callback: Runnable) {
        factoryTag = 7
        // A CopyOnWriteArrayList lets readers iterate over a snapshot while other threads add to
        // it.
        obj2 = CopyOnWriteArrayList<Any?>()
        HashMap<Any?, Any?>()
        obj = callback
    }

    /**
     * Both lists are read by index and cast per element, so positions must be at least as long as
     * colors; with 3 colors and 3 positions both arrays get size 3, and extra positions are
     * ignored.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        factoryTag = 1
        val size = colors.size
        obj = IntArray(size)
        obj2 = FloatArray(size)
        for (i in 0 until size) {
            (obj as IntArray)[i] = colors[i] as Int
            (obj2 as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two colors are spread evenly, the start at position 0 and the end at 1.
     */
    constructor(startColor: Int, endColor: Int) {
        factoryTag = 1
        obj = intArrayOf(startColor, endColor)
        obj2 = floatArrayOf(0.0f, 1.0f)
    }

    constructor(editText: EditField) {
        factoryTag = 22
        obj = editText
        // The watcher is attached before the editable factory is installed below.
        obj2 = EditWatcher(editText)
        editText.addTextChangedListener(obj2 as TextWatcher)
        // Double-checked creation: the outer test skips locking once the factory exists, and the
        // inner test under the lock keeps two threads from each creating one.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Passing false loads the class without running its static initializer; if
                        // loading fails, watcherClass is left unchanged and the factory is still
                        // published.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Every EditField constructed this way receives the same shared factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        factoryTag = 1
        obj = intArrayOf(startColor, centerColor, endColor)
        obj2 = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Tag 11: obj collects one StoredEntry per matching file found while a directory tree is
     * walked through visitFile.
     */
    constructor(storage: DiskStore) {
        factoryTag = 11
        obj2 = storage
        obj = ArrayList<Any?>()
    }

    override fun visitFile(file: File) {
        // parseFile returns null for files it does not recognize, and those are skipped.
        val info = DiskStore.parseFile(obj2 as DiskStore, file)
        // only content files are collected
        if (info != null && (info.obj as String?) === ".cnt") {
            (obj as ArrayList<Any?>).add(StoredEntry(info.obj2 as String?, file))
        }
    }

    /**
     * The argument is only cast; each call emits a timeout of 20 units of the TimeUnit held in
     * obj, so SECONDS gives 20 seconds on the default scheduler.
     */
    override fun accept(o: Any?) {
        o as Subscription?
        val events = (obj2 as ConnectionState).events
        val scheduler = SchedulerSet.defaultScheduler
        val unit = obj as TimeUnit
        events.emit(TimeoutConfig(20L, unit, scheduler))
    }

    /**
     * Entering and leaving directories needs no work; only visitFile collects entries.
     */
    override fun enterDirectory(file: File) {}

    override fun exitDirectory(file: File) {}

    fun dump(prefix: String?, writer: PrintWriter) {
        val loaders = (obj2 as LoaderHolder).loaders
        // Nothing is written when the holder has no loaders.
        if (loaders.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            if (loaders.size > 0) {
                if (loaders.values[0] != null) throw ClassCastException()
                writer.print(prefix)
                writer.print("  #")
                writer.print(loaders.keys[0])
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    /**
     * Tags not listed fall to the last branch, which builds a ScanPermissionCheck; each other
     * branch reads its two providers only when that branch runs.
     */
    override fun get(): Any? {
        when (this.factoryTag) {
            // Below API 23 a fixed policy is returned; from 23 to 30 the lazy value in obj is
            // used, from 31 on the one in obj2, so only the needed value is created.
            8 -> return if (Build.VERSION.SDK_INT < 23) {
                LegacyLocationCheck()
            } else if (Build.VERSION.SDK_INT < 31) {
                (obj as LazyValue).get() as LocationCheck
            } else {
                (obj2 as LazyValue).get() as LocationCheck
            }
            9 -> {
                var sdk: Int
                val targetSdk: Int
                val adapter: Boolean
                sdk = Build.VERSION.SDK_INT
                targetSdk = (obj as SourceProvider).get() as Int
                adapter = (obj2 as SharedProvider).get() as Boolean
                // The lower of device and target SDK decides; an app targeting 28 on an API 33
                // device gets the coarse and fine location pair.
                sdk = Math.min(sdk, targetSdk)
                // Below 23 the result is empty; at 29 or 30 only fine location; from 31
                // BLUETOOTH_SCAN alone when the flag from obj2 is true, otherwise scan and fine
                // location as two separate inner arrays.
                return if (sdk < 23) {
                    arrayOf<Array<String>>()
                } else if (sdk < 29) {
                    arrayOf(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"))
                } else if (sdk < 31) {
                    arrayOf(arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                } else if (adapter) {
                    arrayOf(arrayOf("android.permission.BLUETOOTH_SCAN"))
                } else {
                    arrayOf(arrayOf("android.permission.BLUETOOTH_SCAN"), arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                }
            }
            10 -> {
                val app: VersionedHelper
                // Below API 24 the helper comes from obj, another instance of this class; from 24
                // on it comes from obj2.
                if (Build.VERSION.SDK_INT < 24) {
                    app = (obj as TaggedFactory).get() as VersionedHelper
                } else {
                    app = (obj2 as TaggedValue).get() as VersionedHelper
                }
                return app
            }
            14 -> {
                val adapter = (obj as InstanceHolder).instance as String
                val wrapper = (obj2 as TaggedProvider).get() as AdapterWrapper
                val NO_SCAN = wrapper.adapter
                // A wrapper without an adapter throws the shared error held by AdapterWrapper
                // instead of returning a device.
                if (NO_SCAN == null) {
                    throw AdapterWrapper.NULL_ADAPTER_ERROR
                }
                // getRemoteDevice throws IllegalArgumentException when the address string is not a
                // valid Bluetooth address.
                val remoteDevice = NO_SCAN.getRemoteDevice(adapter)
                ProvisionChecks.checkProvided(remoteDevice)
                return remoteDevice
            }
            16 -> {
                val component = (obj as SharedProvider).get() as ClientComponent
                return OperationRunner(component, obj2 as TaggedValue)
            }
            17 -> {
                val queue = (obj as SharedProvider).get() as ConnectionQueue
                val selector = (obj2 as LocalProvider).get() as OperationContext
                return ConnectionHelper(queue, selector)
            }
            18 -> {
                val clientQueue = (obj as SharedProvider).get() as ClientQueue
                val operations = (obj2 as ValueSupplier).get() as OperationSet
                return ClientHelper(clientQueue, operations)
            }
            // Both providers are still called, so any work they do happens first, but their
            // results are not used for the DefaultHelper.
            23 -> {
                (obj as TaggedProvider).get()
                (obj2 as TaggedFactory).get()
                return DefaultHelper()
            }
            27 -> {
                val checker = (obj as SharedProvider).get() as PermissionChecker
                val selector = (obj2 as TaggedValue).get() as Array<Array<String>>
                return RuntimePermissionCheck(checker, selector)
            }
            28 -> {
                val contentResolver = (obj as SourceProvider).get() as ContentResolver
                val locationManager = (obj2 as SourceProvider).get() as LocationManager
                return LocationServicesCheck(contentResolver, locationManager)
            }
            else -> {
                val checker = (obj as SharedProvider).get() as PermissionChecker
                // obj2 is another instance of this class whose get returns the permission arrays,
                // as the tag 9 branch does.
                val selector = (obj2 as TaggedFactory).get() as Array<Array<String>>
                return ScanPermissionCheck(checker, selector)
            }
        }
    }

    override fun subscribe(emitter: Emitter) {
        val obj3 = obj2
        val obj4 = obj
        // Tag 15 runs the operation directly on this emitter; tag 24 and every other tag wrap it
        // in a queue entry and add it to a queue.
        when (this.factoryTag) {
            15 -> {
                val operation = obj3 as QueueOperation
                // Every failure reaches the emitter before it is logged: a DeadObjectException is
                // first converted by the operation, any other Throwable is passed on unchanged.
                try {
                    operation.run(emitter, obj4 as ActionDispatcher)
                } catch (exception: DeadObjectException) {
                    emitter.fail(operation.wrapDeadObject(exception))
                    BleLog.error(exception, "QueueOperation terminated with a DeadObjectException")
                } catch (e: Throwable) {
                    emitter.fail(e)
                    BleLog.error(e, "QueueOperation terminated with an unexpected exception")
                }
            }
            24 -> {
                val executeOperation = obj4 as QueueOperation
                val entry = QueueEntry(executeOperation, emitter)
                // The cancel hook is set on the emitter before the entry is added, so a disposal
                // that follows the add can reach the entry.
                val queueProcess = EntryCanceller(this, entry)
                DisposalHelper.replace(emitter, TaggedDisposable(0, queueProcess))
                val level = LogSettings.level
                // The message is built only when level 3 is loggable, which avoids formatting
                // class name and identity hash otherwise.
                if (BleLog.isLoggable(3)) {
                    BleLog.log(3, null, "QUEUED   %s(%d)", executeOperation.javaClass.simpleName, System.identityHashCode(executeOperation))
                }
                ((obj3 as OperationQueue).queueHolder.payload as PriorityBlockingQueue<Any?>).add(entry)
            }
            else -> {
                val operation = obj4 as QueueOperation
                val entry = QueueEntry(operation, emitter)
                // Same steps as tag 24, but cancellation goes through a CancelAction with code 1
                // and the entry goes to the connection queue.
                val cancelAction = CancelAction(this, entry, 1)
                DisposalHelper.replace(emitter, CancelWrapper(cancelAction))
                val level = LogSettings.level
                if (BleLog.isLoggable(3)) {
                    BleLog.log(3, null, "QUEUED   %s(%d)", operation.javaClass.simpleName, System.identityHashCode(operation))
                }
                ((obj3 as ConnectionQueue).queueHolder.payload as PriorityBlockingQueue<Any?>).add(entry)
            }
        }
    }

    /**
     * Resolves a maker in fixed order: enum containers, then a no-argument constructor, then
     * default collection and map makers, then a final abstract-type check. ArrayList<String> gets
     * its reflective constructor maker, while List<String>, being an interface, falls through to
     * ListMaker(2).
     */
    fun constructorFor(paramType: TypeRef): InstanceMaker? {
        val map = obj as Map<Any?, Any?>
        val type = paramType.type
        if (map[type] != null) {
            throw ClassCastException()
        }
        val rawType = paramType.rawType
        if (map[rawType] != null) {
            throw ClassCastException()
        }
        var enumMaker: EnumContainerMaker? = null
        // EnumSet and its subtypes, and exactly EnumMap, get an EnumContainerMaker that receives
        // the full type.
        if (EnumSet::class.java.isAssignableFrom(rawType)) {
            enumMaker = EnumContainerMaker(type, 0)
        } else if (rawType == EnumMap::class.java) {
            enumMaker = EnumContainerMaker(type, 1)
        }
        if (enumMaker != null) {
            return enumMaker
        }
        TypeUtils.checkFilters(obj2 as List<*>)
        var maker: InstanceMaker? = null
        // a type that is not abstract is built through its no-argument constructor
        run l@{
            // Interfaces also carry the abstract modifier, so they skip this path as well.
            if (Modifier.isAbstract(rawType.modifiers)) {
                return@l
            }
            val declaredConstructor = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                return@l
            }
            val helper = ReflectHelper.helper
            val accessFailure: String? = try {
                // Making the constructor accessible can throw; the failure is returned as a
                // FailingMaker holding the message rather than thrown here.
                declaredConstructor.isAccessible = true
                null
            } catch (e: Exception) {
                "Failed making constructor '" + ReflectHelper.describe(declaredConstructor) +
                    "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                    e.message
            }
            maker = if (accessFailure != null) {
                FailingMaker(1, accessFailure)
            } else {
                TaggedValue(2, declaredConstructor)
            }
        }
        if (maker != null) {
            return maker
        }
        var collectionMaker: InstanceMaker? = null
        // More specific types are tested first: SortedSet before Set, and ConcurrentNavigableMap
        // before ConcurrentMap and SortedMap, since each of these is also the later type.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            collectionMaker = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                TaggedProvider(1)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                SetMaker()
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                QueueMaker(1)
            } else {
                ListMaker(2)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            collectionMaker = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                NavigableMapMaker(2)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                ConcurrentMapMaker(2)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                SortedMapMaker(2)
            } else if (type is ParameterizedType) {
                val keyType = type.actualTypeArguments[0]
                Objects.requireNonNull(keyType)
                val canonicalKeyType = TypeUtils.canonicalize(keyType)
                val keyClass = TypeUtils.rawTypeOf(canonicalKeyType)
                canonicalKeyType.hashCode()
                if (!String::class.java.isAssignableFrom(keyClass)) {
                    LinkedMapMaker(2)
                } else {
                    TaggedProvider(2)
                }
            } else {
                TaggedProvider(2)
            }
        }
        if (collectionMaker != null) {
            return collectionMaker
        }
        // Only types with no no-argument constructor that are not collections or maps reach here:
        // interfaces and abstract classes get a FailingMaker with the message, concrete ones
        // TaggedValue(1, rawType).
        val instantiationFailure = checkInstantiable(rawType)
        return if (instantiationFailure != null) {
            FailingMaker(0, instantiationFailure)
        } else {
            TaggedValue(1, rawType)
        }
    }

    /**
     * Builds a write of the byte array in obj to the given characteristic using the gatt,
     * callbacks and timeout of the connection in obj2, passes it to the connection queue, and
     * chains the queue's result with a mapper over the connection's notifier.
     */
    override fun apply(dataSource: Any?): Any? {
        val characteristic = dataSource as BluetoothGattCharacteristic?
        val buffer = obj2 as ConnectionImpl
        val mCharacteristic = buffer.notifier
        val handler = CharacteristicHandler(mCharacteristic, characteristic, 76)
        val singleElement = TaggedMapper(1, handler)
        val context = buffer.context
        val operation = CharacteristicWriteOperation(
            context.callbacks,
            context.gatt,
            context.timeout,
            characteristic,
            obj as ByteArray?
        )
        val drop = buffer.queue.enqueue(operation)
        val take = TaggedChain(singleElement, 0, drop)
        return WrappedSource(take)
    }

    /**
     * Synchronized on this instance together with resourceClassesFor; each name is recorded once
     * in order of first use, and the live list stored in the map is returned, so callers add
     * entries to it directly.
     */
    @Synchronized
    fun listFor(str: String?): MutableList<Any?> {
        if (!(obj as ArrayList<String?>).contains(str)) {
            (obj as ArrayList<String?>).add(str)
        }
        var list = (obj2 as HashMap<String?, MutableList<Any?>>).get(str)
        if (list == null) {
            list = ArrayList()
            (obj2 as HashMap<String?, MutableList<Any?>>).put(str, list)
        }
        return list
    }

    /**
     * Names are visited in first-registration order, so the result keeps that order; an entry
     * matches when its dataClass is a supertype of iface and its resourceClass is a subtype of
     * implClass, and each class appears once.
     */
    @Synchronized
    fun resourceClassesFor(iface: Class<*>, implClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        for (key in obj as ArrayList<String>) {
            // Entries added through listFor must be DecoderEntry, or this cast fails.
            val value = (obj2 as HashMap<String, MutableList<DecoderEntry>>).get(key) ?: continue
            for (entry in value) {
                if (entry.dataClass.isAssignableFrom(iface) && implClass.isAssignableFrom(entry.resourceClass) && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass)
                }
            }
        }
        return list
    }

    fun isAnySet(): Boolean {
        // Returns true when either toggle is set.
        return (obj as Toggle).isSet() || (obj2 as Toggle).isSet()
    }

    fun deliverResult(throwingRunnable: LoadResult) {
        val delay = throwingRunnable.code
        val mHandler = obj2 as Handler
        val briefSyncUnit = obj as ActionDispatcher
        // A code of 0 posts the success runnable with the typeface; any other code posts the
        // failure runnable with that code, both on the handler's thread.
        if (delay == 0) {
            mHandler.post(ResultPost(briefSyncUnit, 0, throwingRunnable.typeface))
        } else {
            mHandler.post(ErrorPost(briefSyncUnit, delay))
        }
    }

    fun putCached(iface: Class<*>?, implClass: Class<*>?, superClass: Class<*>?, childClass: List<*>?) {
        val foundInMap = obj2 as CompactMap<Any?, Any?>
        // ArrayMap is not thread-safe, so every write locks on the map; a second put with an equal
        // class triple replaces the earlier list.
        synchronized(foundInMap) {
            foundInMap.put(ClassTripleKey(iface, implClass, superClass), childClass)
        }
    }

    override fun toString(): String {
        when (this.factoryTag) {
            3 -> return (obj as Map<*, *>).toString()
            // With obj "a" and obj2 "b" this returns "a(b)".
            12 -> return (obj as String?) + "(" + (obj2 as String?) + ")"
            26 -> {
                val sb = StringBuilder(128)
                sb.append("LoaderManager{")
                sb.append(Integer.toHexString(System.identityHashCode(this)))
                sb.append(" in ")
                val owner = obj!!
                var simpleName = owner.javaClass.simpleName
                // Anonymous classes have an empty simple name, so the text after the last dot of
                // the full name is used, giving "Outer$1" for "com.x.Outer$1".
                if (simpleName.length <= 0) {
                    simpleName = owner.javaClass.name
                    var i = simpleName.lastIndexOf('.')
                    if (i > 0) {
                        i++
                        simpleName = simpleName.substring(i)
                    }
                }
                sb.append(simpleName)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(owner)))
                sb.append("}}")
                return sb.toString()
            }
        }
        return super.toString()
    }

    companion object {
        @JvmStatic
        fun checkInstantiable(type: Class<*>): String? {
            val modifiers = type.modifiers
            val str: String
            // Interfaces are tested first because they also carry the abstract modifier; a
            // concrete class returns null, meaning it can be instantiated.
            if (Modifier.isInterface(modifiers)) {
                str = "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
            } else {
                if (!Modifier.isAbstract(modifiers)) return null
                str = "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: "
            }
            return str + type.name
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): TaggedHolder {
            // ImageDecoder needs API 28; DecoderSetup receives the target size and options, and a
            // result that is not animated is rejected with an IOException.
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, DecoderSetup(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: " + drawable)
            }
            return TaggedHolder(0, drawable)
        }
    }
}
