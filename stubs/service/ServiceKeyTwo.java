package service;

// Stand-in for one of CameraX's device quirks about the torch (a marker class looked up in ServiceLocator).
public final class ServiceKeyTwo {
}
