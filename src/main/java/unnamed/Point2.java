/*
 * Holds an immutable pair of int coordinates compared by value: equal only to another Point2 of
 * exactly this class with the same x and y. The hash is the sum, so (1, 2) and (2, 1) share a hash
 * but stay unequal.
 */
package unnamed;

public final class Point2
{
  public static final Point2 ORIGIN = new Point2(0, 0);
  public final int x;
  public final int y;
  
  public Point2(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
  
  @Override
  public final boolean equals(Object object)
  {
    if(object == this) 
      return(true);
    if(object == null) 
      return(false);
    if(object.getClass() != Point2.class) 
      return(false);
    Point2 other = (Point2)object;
    return(other.x == this.x && other.y == this.y);
  }
  
  @Override
  public final int hashCode()
  {
    return(this.y + this.x);
  }
}
