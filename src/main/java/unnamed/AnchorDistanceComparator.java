/*
 * Orders game objects nearest first by their distance from the anchor of the JointChain last given
 * to setSource; setSource must be called before any compare, since each distance reads that chain.
 */
package unnamed;

public class AnchorDistanceComparator  implements Comparator2 {
    private JointChain keySource;
    
    private float getDistance(GameObject obj) {
        return obj.getPosition().distance(this.keySource.getAnchor());
    }
    
    @Override
    public int compare(final Object obj, final Object obj2) {
        final GameObject object = (GameObject)obj;
        final GameObject object2 = (GameObject)obj2;
        final float distance = this.getDistance(object);
        final float distance2 = this.getDistance(object2);
        // Equal distances give 0; distances 2.0 and 3.5 give -1, so the first object sorts first.
        return (distance == distance2) ? 0 : ((distance < distance2) ? -1 : 1);
    }
    
    @Override
    public void setSource(final JointChain keySource) {
        this.keySource = keySource;
    }
}
