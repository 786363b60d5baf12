package app.dispatch;

// Stand-in for Lottie's animatable transform the transform values come from (holds nothing here).
public class ConfigHolder {
}
