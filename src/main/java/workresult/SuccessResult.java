package workresult;

/**
 * A worker run that finished successfully.
 */
public final class SuccessResult {
}
