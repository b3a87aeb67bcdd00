/*
 * Thread that repeats GameEngine.loadStep until loadProgress reaches 100.
 */
package game;

final class CacheWarmer extends Thread
{
	public void run()
	{
		try
		{
			while (GameEngine.loadProgress() < 100)
			{
				GameEngine.loadStep();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
