package k4;

// The Tasks API's Continuation under its shrunk name: q turns a finished task into the next result.
public interface a_2 {

    Object q(i_2 task);
}
