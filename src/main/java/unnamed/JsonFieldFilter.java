/*
 * Decides, for each property fastjson is about to serialize, whether it is written. The
 * constructor collects the names given in @JSONField on the target class's own declared fields
 * into includeNames. apply() lets everything through for null or non-target objects and, for
 * target instances, rejects names in excludeNames and, when includeNames is non-empty, any name
 * outside it. The getters return the live sets, so callers can change the filter after
 * construction.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * JSON字段过滤器，用于根据@JSONField注解或排除列表过滤字段
 */
public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> includeNames = new HashSet<>();
    private final Set<String> excludeNames = new HashSet<>();
    private final Class<?> targetClass;

    /**
     * getDeclaredFields returns only fields declared on this class, not inherited ones, so
     * annotated fields of a superclass such as ModelBase are not collected; a null targetClass
     * throws NullPointerException here, so it is never null afterwards.
     */
    public JsonFieldFilter(Class<? extends ModelBase> targetClass) {
        this.targetClass = targetClass;

        // 收集目标类中所有带@JSONField注解的字段名
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includeNames.add(annotation.name());
            }
        }
    }

    public Set<String> getIncludeNames() {
        long startTime = System.currentTimeMillis();
        Set<String> names = includeNames;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275247L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return names;
    }

    public Set<String> getExcludeNames() {
        long startTime = System.currentTimeMillis();
        Set<String> names = excludeNames;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275247L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return names;
    }

    /**
     * Checks run in a fixed order and the first match decides, so exclusion beats inclusion.
     * Example: fields annotated "id" and "title" give includeNames {id, title}; "id" returns true,
     * "extra" on a target instance returns false, and "id" returns false once added to the set
     * from getExcludeNames(). With no annotated field, includeNames is empty and every name not
     * excluded passes.
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        long startTime = System.currentTimeMillis();
        // 空对象全部序列化
        if (object == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275247L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        // 不是目标类，全部序列化
        Class<?> target = this.targetClass;
        if (target != null && !target.isInstance(object)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275247L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        // 如果在排除列表中，不序列化
        if (excludeNames.contains(name)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275247L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }

        // 包含列表非空且字段不在其中，不序列化
        if (includeNames.size() != 0 && !includeNames.contains(name)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275247L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275247L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> target = this.targetClass;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275247L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return target;
    }
}
