package keys;

// Stand-in for Firebase's API key source.
public interface ApiKeyProvider {
    String getApiKey();
}
