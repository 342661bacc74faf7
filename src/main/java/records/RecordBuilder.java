package records;

/**
 * Collects the five values a settings record is built from; each record maps the slots to its
 * own fields.
 */
public class RecordBuilder {
    public Object first, second, third, fourth, fifth;
}
