// Stand-in (not the app's code): the boxed kotlin.Result under the name v5.Result, which the app's
// Java coroutine bodies return: value is the outcome, either a plain value or a failure (v5.i_2 or
// kotlin's Result.Failure).
package v5;

public final class Result<T> {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
