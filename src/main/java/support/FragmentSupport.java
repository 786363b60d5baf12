package support;

/** Type of LogicFlowFragment.fragmentSupport; the program never sets or reads that field, so it has no members. */
public final class FragmentSupport {
}
