package norterex;

/**
 * Content of one side of a two-way comparison that also decides which change blocks the ruler
 * leaves out: blocks it accepts get neither a connector nor take/discard buttons.
 */
interface ChangeFilter extends Item2 {

  boolean accepts(ChainNode block);
}
