// the next image drops in at the top, squashing the current one into the rows below it
public class SmashTransition extends RotateTransition
{	int currentRow(int y, int rows)
	{	return (y - rows) * imageHeight / (imageHeight - rows);
	}
}
