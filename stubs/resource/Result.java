package resource;

// Stand-in for FirebaseUI's Resource: a value or an error.
public final class Result {
    public final Object value;
    public final Exception error;

    public Result(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static Result forSuccess(Object value) {
        return new Result(value, null);
    }

    public static Result forFailure(Exception error) {
        return new Result(null, error);
    }
}
