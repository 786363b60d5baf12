package app.gms.telemetry;

import app.gms.client.ServiceClient;

// Stand-in for Play services' telemetry logging client.
public class TelemetryClient extends ServiceClient {
}
