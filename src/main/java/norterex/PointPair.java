package norterex;

import java.awt.Point;

/**
 * Holds an item target together with its start and end points.
 */
class PointPair {
  final CommitGraphIcon state;
  final Point startPoint;
  final Point endPoint;

  PointPair(CommitGraphIcon node, Point startPoint, Point endPoint) {
    this.state = node;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
  }
}
