package detection;

// Stand-in for the input a detector processor factory is called with.
public class ProcessorInput {
}
