/*
 * Presents a rectangular window of rows and columns over another IndexedRange, with its own row
 * count from getFirst and column count from getLast, as the delegate does. It starts covering the
 * whole delegate, setBounds narrows it, and isInRange turns window coordinates into delegate
 * coordinates.
 */
package norterex;

class SubRangeView implements IndexedRange {
   private final IndexedRange delegate;
   private int firstRow;
   private int firstColumn;
   private int lastRow;
   private int lastColumn;

   public SubRangeView(IndexedRange delegate) {
      this.delegate = delegate;
      // The arguments are firstRow, lastRow, firstColumn, lastColumn, so the delegate's getFirst
      // is used as the row limit and getLast as the column limit.
      this.setBounds(1, delegate.getFirst(), 1, delegate.getLast());
   }

   public void setBounds(int firstRow, int lastRow, int firstColumn, int lastColumn) {
      // firstRow may be lastRow + 1, which gives an empty window with a count of zero.
      Assertions.checkTrue(0 <= firstRow && firstRow <= lastRow + 1);
      Assertions.checkTrue(lastRow <= this.delegate.getFirst());
      Assertions.checkTrue(0 <= firstColumn && firstColumn <= lastColumn + 1);
      Assertions.checkTrue(lastColumn <= this.delegate.getLast());
      this.firstRow = firstRow;
      this.lastRow = lastRow;
      this.firstColumn = firstColumn;
      this.lastColumn = lastColumn;
   }

   public int getFirst() {
      // Rows 3..7 give a count of 5; an empty window gives 0.
      return this.lastRow - this.firstRow + 1;
   }

   public int getLast() {
      return this.lastColumn - this.firstColumn + 1;
   }

   public boolean isInRange(int row, int column) throws DefaultContainer {
      Assertions.checkTrue(1 <= row && row <= this.lastRow - this.firstRow + 1);
      Assertions.checkTrue(1 <= column && column <= this.lastColumn - this.firstColumn + 1);
      // Window coordinates are 1-based and shifted by -2. With firstRow 3, window row 1 maps to
      // delegate row 2; with the default firstRow 1 it maps to 0.
      return this.delegate.isInRange(this.firstRow + row - 2, this.firstColumn + column - 2);
   }

   public int getFirstRow() {
      return this.firstRow;
   }

   public int getLastRow() {
      return this.lastRow;
   }

   public int getFirstColumn() {
      return this.firstColumn;
   }

   public int getLastColumn() {
      return this.lastColumn;
   }
}
