/**
 * How the opened cube turns, one set per direction key: the motion that follows, the transition
 * between two motions and the frame a transition starts at.
 */
public class CubeTables {
	 /**
	  * Six rows of four values 0 to 5. Row r never holds r or its partner in the pairs 0/3, 1/2
	  * and 4/5.
	  */
	 public static final byte[][] rightNextMotion = {
        {2,5,1,4},
        {0,5,3,4},
        {3,5,0,4},
        {1,5,2,4},
        {2,0,1,3},
        {1,0,2,3}
    };

/**
 * Each row is the rightNextMotion row turned left by 2; downNextMotion turns it by 3 and
 * upNextMotion by 1. For example, row 0 {2,5,1,4} becomes {1,4,2,5}.
 */
public static final byte[][] leftNextMotion = {
        {1,4,2,5},
        {3,4,0,5},
        {0,4,3,5},
        {2,4,1,5},
        {1,3,2,0},
        {2,3,1,0}
    };

public static final byte[][] downNextMotion = {
        {4,2,5,1},
        {4,0,5,3},
        {4,3,5,0},
        {4,1,5,2},
        {3,2,0,1},
        {3,1,0,2}
    };

public static final byte[][] upNextMotion  = {
        {5,1,4,2},
        {5,3,4,0},
        {5,0,4,3},
        {5,2,4,1},
        {0,1,3,2},
        {0,2,3,1}
    };

/**
 * -1 sits exactly where row and column belong to the same pair (0/3, 1/2, 4/5). Every other entry
 * is 0 to 3.
 */
public static final byte[][] leftTransition = {
        {-1,0, 2,-1,1,1},
        { 2,-1,-1,0,2,0},
        { 0,-1,-1,2,0,2},
        {-1,2, 0,-1,3,3},
        { 3,3, 3, 3,-1,-1},
        { 1,1, 1, 1,-1,-1}
    };
public static final byte[][] rightTransition = {
        {-1, 2,0, -1,3,3},
        {0,  -1, -1,2,0,2},
        {2, -1, -1,0,2,0},
        {-1,0, 2, -1,1,1},
        {1,1,1, 1, -1,-1},
        {3,3,3, 3, -1,-1},
    };
	
public static final byte[][] downTransition = {
        {-1, 3,1, -1, 0,0},
        { 1,-1,-1, 3,1,3},
        { 3,-1,-1, 1,3,1},
        {-1,1, 3, -1, 2,2},
        { 2,2, 2, 2, -1,-1},
        { 0, 0, 0, 0, -1,-1}
    };

public static final byte[][] upTransition = {
        {-1,1,3, -1,2,2},
        { 3,-1,-1, 1,3,1},
        { 1,-1,-1, 3,1,3},
        {-1, 3, 1, -1, 0,0},
        { 0,0, 0, 0, -1,-1},
        { 2, 2, 2, 2, -1,-1}
    };
	 /**
	  * Four entries 12 apart. rightStartFrame, downStartFrame and upStartFrame are these values
	  * plus 3, 6 and 9.
	  */
	 public static final byte[] leftStartFrame = {1, 13, 25, 37};
	 public static final byte[] rightStartFrame = {4, 16, 28, 40};
	 public static final byte[] downStartFrame = {7, 19, 31, 43};
	 public static final byte[] upStartFrame = {10, 22, 34, 46};
}
