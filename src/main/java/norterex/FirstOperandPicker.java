package norterex;

public final class FirstOperandPicker implements OperandPicker {
    @Override
    public Prioritized pick(TextLine firstBlock, TextLine secondBlock) {
        return firstBlock.getBlock();
    }
}
