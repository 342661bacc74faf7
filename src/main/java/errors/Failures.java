package errors;

/**
 * checks.Failures under the name ValueMultimap uses.
 */
public class Failures extends checks.Failures {
}
