/*
 * Turns a request object into form parameters by reading its public instance fields through
 * reflection.
 */
package com.gardavan.jukemovice.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象工具类
 */
public class ObjectUtil {

    /**
     * 请求对象的公有实例字段转换为表单参数，空字段不提交
     */
    public static Map<String, String> toBeanMap(Object vo) {
        Map<String, String> map = new HashMap<>();
        // getFields returns public fields only, inherited ones included; private and protected
        // fields are never sent.
        for (Field field : vo.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(vo);
                // Null fields are left out. Other values become text through String.valueOf, so an
                // Integer 3 gives "3".
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // Only public fields reach here, so an access failure is rethrown unchecked
                // instead of being skipped.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
