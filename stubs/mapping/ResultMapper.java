package mapping;

// Stand-in for a task continuation that maps a result.
public interface ResultMapper {
    Object setFragmentState(Object result);
}
