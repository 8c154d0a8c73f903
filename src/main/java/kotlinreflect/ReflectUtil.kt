package kotlinreflect

import ko.m_2
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import org.jetbrains.kotlin.descriptors.ConstructorDescriptor

/**
 * Returns the members of this class that have no extension receiver and are [m_2] instances.
 */
fun KClass<*>.collectPropertyMembers() =
        (this as KClassImpl<*>).data().g().filter { it.lacksExtensionReceiver && it is m_2 }

/** Returns the primary constructor. */
val <T : Any> KClass<T>.primaryConstructor
    get() = (this as KClassImpl<T>).constructors.firstOrNull {
        ((it as KFunctionImpl).descriptor as ConstructorDescriptor).isPrimary
    }

/**
 * A non-null i0() on the descriptor marks an extension receiver. collectPropertyMembers drops such
 * members through lacksExtensionReceiver.
 */
private val KCallableImpl<*>.hasExtensionReceiver
    get() = descriptor.i0() != null

private val KCallableImpl<*>.lacksExtensionReceiver
    get() = !hasExtensionReceiver
