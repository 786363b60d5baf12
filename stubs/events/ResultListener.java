package events;

// Stand-in for XmlBeans' error listener: a result, or an error message with or without arguments.
public interface ResultListener {
    void onResult(Object result);

    void onError(String message);

    void onErrorArgs(String message, Object[] args);
}
