/*
 * PairMapper that ignores the second line and returns the first line's block.
 */
package norterex;

public final class FirstOperandPicker implements PairMapper {
    @Override
    public Prioritized map(TextLine firstBlock, TextLine secondBlock) {
        return firstBlock.getBlock();
    }
}
