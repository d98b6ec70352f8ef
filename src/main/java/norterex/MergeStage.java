/*
 * Defines four shared merge-stage constants numbered 0 to 3, each pairing a stage number with a
 * label. toString renders a stage as, for example, "[Stage base: 1]", and getNumber returns the
 * number alone.
 */
package norterex;

public class MergeStage {
	public static final MergeStage FULLY_MERGED = new MergeStage(0, "fully merged");
	public static final MergeStage BASE = new MergeStage(1, "base");
	public static final MergeStage OURS = new MergeStage(2, "ours");
	public static final MergeStage THEIRS = new MergeStage(3, "theirs");
	
	private final int stage;
	private final String stageName;
	
	/**
	 * The constructor is public, so stages beyond the four constants can be created; neither the
	 * number nor the name is checked.
	 */
	public MergeStage(int stage, String stageName) {
		this.stage = stage;
		this.stageName = stageName;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[Stage ");
		sb.append(stageName);
		sb.append(": ");
		sb.append(stage);
		sb.append("]");
		return sb.toString();
	}

	public int getNumber() {
		return stage;
	}

}
