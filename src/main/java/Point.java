/**
 * Mutable holder for an integer x and y position.
 */
public class Point 
{
    public int posX;
    public int posY;
  
    public Point(int x, int y)
    {
        posX = x;
        posY = y;
    }
}
