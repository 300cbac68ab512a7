/*
 * Orders Unit objects by getDistance, largest first: distances 5 and 8 give 8-5>0, so compare
 * returns 1 and 8 sorts first.
 */
package unnamed;

  public class DistanceComparator implements Comparer {  
          @Override
          public int compare(Object o1, Object o2) {  
              Unit c1 = (Unit)o1;  
              Unit c2 = (Unit)o2;  
              return 
              c2.getDistance() - c1.getDistance() == 0 ? 0:
              c2.getDistance() - c1.getDistance() > 0 ? 1:-1;
          }  
  }
