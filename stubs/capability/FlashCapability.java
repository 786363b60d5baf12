package capability;

// Stand-in for CameraX's camera quirk about the flash (a marker class looked up in CapabilityRegistry).
public final class FlashCapability {
}
