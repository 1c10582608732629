// Stand-in for net.minecraftforge.common.capabilities.CapabilityToken (host API, not the real code).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    // The capability's type name, read from the anonymous subclass's generic superclass.
    String getType() {
        Type t = getClass().getGenericSuperclass();
        if (!(t instanceof ParameterizedType p)) throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
        Type arg = p.getActualTypeArguments()[0];
        return arg instanceof Class<?> c ? c.getName() : arg.getTypeName();
    }
}
