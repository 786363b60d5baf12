package authdata;

// Stand-in for FirebaseUI's data.model.Resource: a value or an error, with its state.
public final class Result {
    public final ResultState state;
    public final Object value;
    public final Exception error;

    public Result(ResultState state, Object value, Exception error) {
        this.state = state;
        this.value = value;
        this.error = error;
    }

    public static Result forSuccess(Object value) {
        return new Result(ResultState.SUCCESS, value, null);
    }

    public static Result forFailure(Exception error) {
        return new Result(ResultState.FAILURE, null, error);
    }
}
