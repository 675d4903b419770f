/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.BeanUtils), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

public class BeanUtils {

    private BeanUtils() {
    }

    /** Copies every readable property of {@code orig} that {@code dest} can write with the same type, nulls included. */
    public static void copyAllPropertys(Object dest, Object orig) {
        copy(dest, orig, false);
    }

    /** Like {@link #copyAllPropertys(Object, Object)}, but leaves out the null values of {@code orig}. */
    public static void copyAllPropertysNotNull(Object dest, Object orig) {
        copy(dest, orig, true);
    }

    /** The value of the named field (private or inherited too); null when there is no such field. */
    public static Object forceGetProperty(Object object, String name) {
        if (object == null || name == null) {
            return null;
        }
        Field field = ReflectionUtils.findField(object.getClass(), name);
        if (field == null) {
            return null;
        }
        ReflectionUtils.makeAccessible(field);
        return ReflectionUtils.getField(field, object);
    }

    private static void copy(Object dest, Object orig, boolean skipNulls) {
        if (dest == null || orig == null) {
            return;
        }
        for (PropertyDescriptor target : org.springframework.beans.BeanUtils.getPropertyDescriptors(dest.getClass())) {
            Method writer = target.getWriteMethod();
            if (writer == null) {
                continue;
            }
            PropertyDescriptor source = org.springframework.beans.BeanUtils.getPropertyDescriptor(orig.getClass(), target.getName());
            Method reader = source == null ? null : source.getReadMethod();
            if (reader == null || !ClassUtils.isAssignable(writer.getParameterTypes()[0], reader.getReturnType())) {
                continue;
            }
            try {
                ReflectionUtils.makeAccessible(reader);
                Object value = reader.invoke(orig);
                if (value == null && skipNulls) {
                    continue;
                }
                ReflectionUtils.makeAccessible(writer);
                writer.invoke(dest, value);
            } catch (Exception e) {
                // a property that cannot be copied is left as it is
            }
        }
    }
}
