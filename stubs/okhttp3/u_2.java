package okhttp3;

// OkHttpClient under its shrunk name.
public class u_2 extends OkHttpClient {
}
