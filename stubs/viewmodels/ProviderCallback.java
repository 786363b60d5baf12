package viewmodels;

// Stand-in for a FirebaseUI provider callback: viewModel the provider's view model.
public class ProviderCallback {
    public Object viewModel;
}
