package options;

/**
 * records.RecordBuilder under the name FloatValues uses.
 */
public class FloatValuesSource extends records.RecordBuilder {
}
