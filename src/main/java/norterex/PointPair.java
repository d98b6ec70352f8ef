package norterex;

import java.awt.Point;

/**
 * Holds an item target together with its start and end points.
 */
class PointPair {
  final ItemTarget state;
  final Point startPoint;
  final Point endPoint;

  PointPair(ItemTarget node, Point startPoint, Point endPoint) {
    this.state = node;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
  }
}
