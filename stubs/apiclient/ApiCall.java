package apiclient;

// Stand-in for Play services' BaseImplementation.ApiMethodImpl: a call queued on a GoogleApiClient.
public class ApiCall {
}
