package k4;

// The Tasks API's task implementation under its shrunk name.
public class q_2 extends i_2 {
}
