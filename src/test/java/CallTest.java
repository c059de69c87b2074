import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 13: the call key dials the current cube's number; an empty cube gets "No Number!". */
public class CallTest extends UserSteps {
    @Test
    public void callKeyDialsTheContactAndAnEmptyCubeHasNoNumber() {
        assign(1); // John Smith on the centre cube
        key(SEND);
        assertEquals("[tel:+447700900456]", requests.toString());
        key(RIGHT); // an empty cube
        key(SEND);
        assertEquals(1, requests.size());
        assertTrue("the No Number! box is shown", PhoneBook3D.busy);
    }
}
