package norterex;

import java.awt.Color;

/**
 * Takes the color chosen by the user.
 */
interface ColorTarget
{
    void setColor(Color color);
}
