package norterex;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Find the optimal location of a dialog based on a set of locations
 * occupied by other components.
 */
public final class PlacementFinder {
    private final Collection occupied;
    private final Region bounds;

    public PlacementFinder(Rectangle bounds) {
        this.occupied = new ArrayList();
        Checks.notNull(bounds);
        this.bounds = new Region(bounds);
    }

    /**
     * Adds a region already occupied by a dialog.
     *
     * @param rect the occupied region
     */
    public void addOccupied(Rectangle rect) {
        Checks.notNull(occupied);
        // Regions lying entirely outside the bounds are dropped, so only the clipped parts count
        // toward overlap.
        Region clipped = bounds.intersect(new Region(rect));
        if (clipped == null) {
            return;
        }
        occupied.add(clipped);
    }

    /**
     * Returns a point where the given dialog size will cover a minimum overlap.
     *
     * @param dimension the dimension of the new dialog
     * @return the location where the area is optimal
     */
    public Point findPlacement(Dimension dimension) {
        // if we don't have any conflicts, we can do a simple
        // centered calculation with no additional overhead
        if (occupied.isEmpty()) {
            return UiUtils.centeredPoint(dimension, bounds.toRectangle());
        }

        // collect and sort the set of candidate x and y
        // positions from the given input
        Set xPositions = new HashSet();
        Set yPositions = new HashSet();
        collectCandidates(bounds, dimension, xPositions, yPositions);
        for (Iterator it = occupied.iterator(); it.hasNext();) {
            Region occupiedBounds = (Region) it.next();
            collectCandidates(occupiedBounds, dimension, xPositions, yPositions);
        }
        List xPos = new ArrayList(xPositions);
        List yPos = new ArrayList(yPositions);
        Collections.sort(xPos);
        Collections.sort(yPos);

        // try to find the most optimal position by enumerating
        // and calculating each situation
        int minCost = Integer.MAX_VALUE;
        int minX = bounds.minX;
        int minY = bounds.minY;
        for (Iterator itY = yPos.iterator(); itY.hasNext();) {
            int py = ((Integer) itY.next()).intValue();
            for (Iterator itX = xPos.iterator(); itX.hasNext();) {
                int px = ((Integer) itX.next()).intValue();
                int cost = overlapArea(px, py, dimension);
                if (cost < minCost) {
                    minCost = cost;
                    minX = px;
                    minY = py;
                }
            }
        }

        return new Point(minX, minY);
    }


    private void collectCandidates(Region occupiedBounds, Dimension dimension, Set xPositions, Set yPositions) {
        addXCandidates(occupiedBounds.minX, dimension.width, xPositions);
        addXCandidates(occupiedBounds.maxX, dimension.width, xPositions);
        addYCandidates(occupiedBounds.minY, dimension.height, yPositions);
        addYCandidates(occupiedBounds.maxY, dimension.height, yPositions);
    }

    private void addXCandidates(int occupiedX, int dialogWidth, Set xPositions) {
        int minX = bounds.minX;
        int maxX = bounds.maxX - dialogWidth;
        addCandidate(occupiedX, minX, maxX, xPositions);
        addCandidate(occupiedX - dialogWidth, minX, maxX, xPositions);
    }

    private void addYCandidates(int occupiedY, int dialogHeight, Set yPositions) {
        int minY = bounds.minY;
        int maxY = bounds.maxY - dialogHeight;
        addCandidate(occupiedY, minY, maxY, yPositions);
        addCandidate(occupiedY - dialogHeight, minY, maxY, yPositions);
    }

    private void addCandidate(int pos, int min, int max, Set positions) {
        if (pos < min || pos > max) {
            return;
        }
        positions.add(new Integer(pos));
    }

    /**
     * The cost is the sum of overlaps, so regions that overlap each other are counted more than
     * once.
     */
    private int overlapArea(int px, int py, Dimension dimension) {
        int total = 0;
        for (Iterator it = occupied.iterator(); it.hasNext();) {
            Region occupiedBounds = (Region) it.next();
            total += occupiedBounds.overlapArea(px, py, dimension.width, dimension.height);
        }
        return total;
    }
}
