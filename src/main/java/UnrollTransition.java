// the next image unrolls downwards over the current one
public class UnrollTransition extends RotateTransition
{	int nextRow(int y, int rows)
	{	return y;
	}

	int currentRow(int y, int rows)
	{	return y;
	}
}
