/*
 * Turns two kinds of input into AnyValue trees: protocol entities of type v0_2 and plain Java
 * objects. Both methods recurse into nested lists, and fromObject also recurses into maps.
 * Unsupported input ends in IllegalArgumentException.
 */
package app.event;

import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.v0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {

    /**
     * A null entity gives UNDEFINED, which differs from fromObject, where null gives NULL.
     */
    public static AnyValue fromEntity(com.google.android.gms.internal.measurement.v0_2 entity) {
        if (entity == null) {
            return AnyValue.UNDEFINED;
        }
        // Type codes: 1 string, 2 number, 3 boolean, 4 list.
        switch (entity.B()-1) {
            // Because the switch subtracts one from B(), a B() of 2 lands in this case. A B() of 1
            // (giving 0), or of 6 or more, falls to the default and throws.
            case 1:
                if (entity.A()) {
                    return new InsetsHelper(entity.v());
                }
                // A string case without A() becomes UNKNOWN, while the number and boolean cases
                // below build a value that holds null.
                return AnyValue.UNKNOWN;
            case 2:
                if(entity.z()) {
                    return new NumberValue(entity.s());
                }
                return new NumberValue(null);
            case 3:
                if(entity.y()) {
                    return new BooleanValue(entity.x());
                }
                return new BooleanValue(null);
            case 4:
                // Each child is converted recursively, so one bad child type anywhere in the tree
                // aborts the whole conversion.
                List<v0_2> values = entity.w();
                List<AnyValue> list = new ArrayList<>();
                for (v0_2 value : values) {
                    list.add(ValueConverter.fromEntity(value));
                }
                String key = entity.u();
                return new ListValue(key, list);
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    public static AnyValue fromObject(Object value){
        if(value == null)
            return AnyValue.NULL;

        if(value instanceof String)
            return new InsetsHelper((String)value);

        if(value instanceof Double)
            return new NumberValue((Double)value);

        // Longs and Integers are widened to double, so a long above 2^53 can lose precision; for
        // example, 2^53+1 becomes 2^53.
        if(value instanceof Long)
            return new NumberValue(((Long) value).doubleValue());

        if(value instanceof Integer)
            return new NumberValue(((Integer) value).doubleValue());

        if(value instanceof Boolean)
            return new BooleanValue((Boolean) value);

        if(value instanceof Map){
            MapValue mapValue = new MapValue();
            for(Object k: ((Map)value).keySet()){
                // The value is converted before the key is checked, so a value of an unsupported
                // type still throws even when its key is null. Entries with a null key are then
                // dropped.
                AnyValue anyValue = fromObject(((Map)value).get(k));
                if(k != null){
                    String key = (k instanceof String ? (String) k : k.toString());
                    mapValue.put(key, anyValue);
                }
            }
            return mapValue;
        }

        if(value instanceof List){
            c_2 listValue = new c_2();
            for(Object avalue : (List)value){
                // Each element is converted first and then passed to n with e() as the first
                // argument.
                AnyValue anyValue = fromObject(avalue);
                listValue.n(listValue.e(), anyValue);
            }
            return listValue;
        }

        // Any type not tested above ends here; a Float, for example, throws because only Double,
        // Long and Integer are accepted as numbers.
        throw new IllegalArgumentException("Invalid value type");
    }

}
