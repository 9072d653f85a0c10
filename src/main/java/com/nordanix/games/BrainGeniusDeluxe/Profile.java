package com.nordanix.games.BrainGeniusDeluxe;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

//=============================================================================
//	One player's record: unlocks, medals, best scores, plays and one record
//	per completed daily workout. The three slots are kept in record "BGB1".
//=============================================================================
public class Profile
{
	public static final int MAX_PROFILES		= DeviceConstants.MAXIMUM_PROFILES;
	public static final int NUM_GAMES			= 28;
	public static final int NUM_DIFFICULTIES	= 3;
	public static final int NUM_BONUS			= 4;
	public static final int NUM_CATEGORIES		= 4;
	private static final int FORMAT_VERSION		= 1;

	/** Every slot holds a profile; a free slot has emptyProfile set. */
	public static Profile[] profiles = { new Profile(), new Profile(), new Profile() };
	/** Where the last date search ended; only a hint for the next one. */
	public static int lastFoundDayIndex;

	public String name = "";
	public boolean emptyProfile;
	public Calendar todaysCalendar;
	public int currentDayIndex;
	public boolean hasSeenDailyIntro;
	public boolean hasPhotoProfile;
	public int[] photoImg = new int[0];
	public int photoImgLength;
	public boolean[][] GAME_UNLOCKED = new boolean[NUM_GAMES][NUM_DIFFICULTIES];
	public boolean[] BONUS_GAME_UNLOCKED = new boolean[NUM_BONUS];
	public int[][] MEDALS_AWARDED = new int[NUM_GAMES][NUM_DIFFICULTIES];
	public int[] gamePlays = new int[NUM_GAMES];
	public int numTotalActivitiesPlayed;
	public int numTotalDaysPlayed;
	public int geniusScore;
	public int currentLevel;
	public int previousSubmittedScore;
	public boolean leveledUp;

	/** Best score per game and difficulty; bonus games keep their best time in ms. */
	private int[][] bestScores = new int[NUM_GAMES][NUM_DIFFICULTIES];
	/** One entry per completed day: {year, month, day, cat0, cat1, cat2, cat3, total}. */
	private Vector<int[]> days = new Vector<int[]>();

	/** A free slot. */
	private Profile()
	{
		emptyProfile = true;
		for (int g = 0; g < NUM_GAMES; g++)
		{
			for (int d = 0; d < NUM_DIFFICULTIES; d++)
			{
				MEDALS_AWARDED[g][d] = -1;
				bestScores[g][d] = (g >= DeviceConstants.GRID_BONUS_GAME_OFFSET) ? Integer.MAX_VALUE : 0;
			}
		}
		setToday(Calendar.getInstance());
	}

	/** A new named profile: one exercise of each category is unlocked. */
	public Profile(String name)
	{
		this();
		this.name = name;
		emptyProfile = false;
		GAME_UNLOCKED[0][0] = true;
		GAME_UNLOCKED[15][0] = true;
		GAME_UNLOCKED[20][0] = true;
		GAME_UNLOCKED[23][0] = true;
	}

	private void setToday(Calendar today)
	{
		todaysCalendar = today;
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
		currentDayIndex = (int) (utc.getTimeInMillis() / 86400000L);
	}

	/** The cheat's night: the profile's day moves on by one. */
	public void sleep()
	{
		todaysCalendar.add(Calendar.DATE, 1);
		setToday(todaysCalendar);
		Engine.hasShuffledGames = false;
	}

	/** {cat0, cat1, cat2, cat3, total} of the workout done that day (month from 0), or null. */
	public int[] getScoresForDate(int day, int month, int year)
	{
		int n = days.size();
		for (int k = 0; k < n; k++)
		{
			int i = (lastFoundDayIndex + k) % n;
			int[] rec = days.elementAt(i);
			if (rec[0] == year && rec[1] == month && rec[2] == day)
			{
				lastFoundDayIndex = i;
				return new int[] { rec[3], rec[4], rec[5], rec[6], rec[7] };
			}
		}
		return null;
	}

	/** [category][column]: the scores of played days lastDay-numDays+1 .. lastDay, -1 where none. */
	public int[][] getRecentDays(int lastDay, int numDays)
	{
		int[][] stats = new int[NUM_CATEGORIES][numDays];
		for (int k = 0; k < numDays; k++)
		{
			int day = lastDay - numDays + 1 + k;
			for (int c = 0; c < NUM_CATEGORIES; c++)
			{
				stats[c][k] = (day >= 1 && day <= days.size()) ? days.elementAt(day - 1)[3 + c] : -1;
			}
		}
		return stats;
	}

	/** Per category, the mean score of the last numDays played days. */
	public int[] getAverageOfDays(int numDays)
	{
		int[] avg = new int[NUM_CATEGORIES];
		int count = Math.min(numDays, days.size());
		for (int k = days.size() - count; k < days.size(); k++)
		{
			for (int c = 0; c < NUM_CATEGORIES; c++)
			{
				avg[c] += days.elementAt(k)[3 + c];
			}
		}
		for (int c = 0; count > 0 && c < NUM_CATEGORIES; c++)
		{
			avg[c] /= count;
		}
		return avg;
	}

	public int getGameScore(int game, int difficulty)
	{
		return bestScores[game][difficulty];
	}

	public int getMedals(int game, int difficulty)
	{
		return MEDALS_AWARDED[game][difficulty];
	}

	/** [slot][column]: each profile's mean daily score on its own played days, -1 where none. */
	public static int[][] getAllDailyPerformaceProfile(int lastDay, int numDays)
	{
		int[][] stats = new int[MAX_PROFILES][];
		for (int p = 0; p < MAX_PROFILES; p++)
		{
			int[][] recent = profiles[p].getRecentDays(lastDay, numDays);
			stats[p] = new int[numDays];
			for (int k = 0; k < numDays; k++)
			{
				stats[p][k] = (profiles[p].emptyProfile || recent[0][k] < 0) ? -1
						: (recent[0][k] + recent[1][k] + recent[2][k] + recent[3][k]) / NUM_CATEGORIES;
			}
		}
		return stats;
	}

	/**
	 * Counts a finished exercise and keeps its best score and medal (-1 none). A silver or gold
	 * medal opens the next difficulty; that difficulty is returned when it was locked, else -1.
	 */
	public int recordActivity(int game, int difficulty, int score, int medal)
	{
		gamePlays[game]++;
		numTotalActivitiesPlayed++;
		bestScores[game][difficulty] = Math.max(bestScores[game][difficulty], score);
		MEDALS_AWARDED[game][difficulty] = Math.max(MEDALS_AWARDED[game][difficulty], medal);
		if (medal >= 1 && difficulty + 1 < NUM_DIFFICULTIES && !GAME_UNLOCKED[game][difficulty + 1])
		{
			GAME_UNLOCKED[game][difficulty + 1] = true;
			return difficulty + 1;
		}
		return -1;
	}

	/** Counts a finished bonus puzzle; true when ms beats the best time. */
	public boolean recordBonusTime(int game, int difficulty, int ms)
	{
		gamePlays[game]++;
		numTotalActivitiesPlayed++;
		if (ms >= bestScores[game][difficulty]) return false;
		bestScores[game][difficulty] = ms;
		return true;
	}

	/**
	 * Ends today's workout with the four category scores: the day's record, the genius score and
	 * level, and the achievements the day and each new level bring.
	 */
	public void completeDay(int[] scores)
	{
		int total = scores[0] + scores[1] + scores[2] + scores[3];
		days.addElement(new int[] { todaysCalendar.get(Calendar.YEAR), todaysCalendar.get(Calendar.MONTH),
				todaysCalendar.get(Calendar.DATE), scores[0], scores[1], scores[2], scores[3], total });
		numTotalDaysPlayed = days.size();
		geniusScore += total;
		int oldLevel = currentLevel;
		currentLevel = Math.max(currentLevel, geniusScore / 1000);
		leveledUp = currentLevel > oldLevel;
		Engine.levelAchievementString = "";
		for (int level = oldLevel + 1; level <= currentLevel; level++)
		{
			Engine.checkAchievementEvent(this, 2, level, 0);
		}
		if (Engine.checkAchievementEvent(this, 1, numTotalDaysPlayed, 0))
		{
			Engine.showAchievementScreenNext = true;
		}
		Engine.todaysGameTotal = total;
		Engine.hasShuffledGames = false;
	}

	/** Puts a new profile into the slot chosen in the profile list. */
	public static void addProfile(Profile p)
	{
		profiles[Engine.selectedProfile] = p;
	}

	public static void deleteProfile2(int slot)
	{
		profiles[slot] = new Profile();
	}

	/** Names are read from the profiles themselves, so a rename needs nothing more. */
	public static void updateProfileNames()
	{
	}

	public static synchronized void storeAllProfiles(DataOutputStream out) throws IOException
	{
		out.writeInt(FORMAT_VERSION);
		out.writeInt(profiles.length);
		for (int i = 0; i < profiles.length; i++)
		{
			profiles[i].store(out);
		}
	}

	/** Replaces all slots; a bad record leaves them as they were. */
	public static synchronized void loadAllProfiles(DataInputStream in) throws IOException
	{
		if (in.readInt() != FORMAT_VERSION) throw new IOException("unknown profile record");
		Profile[] loaded = { new Profile(), new Profile(), new Profile() };
		int count = in.readInt();
		for (int i = 0; i < count; i++)
		{
			Profile p = new Profile();
			p.load(in);
			if (i < loaded.length) loaded[i] = p;
		}
		profiles = loaded;
	}

	private void store(DataOutputStream out) throws IOException
	{
		out.writeBoolean(emptyProfile);
		if (emptyProfile) return;
		out.writeUTF(name);
		out.writeBoolean(hasSeenDailyIntro);
		out.writeInt(geniusScore);
		out.writeInt(currentLevel);
		out.writeInt(previousSubmittedScore);
		out.writeInt(numTotalActivitiesPlayed);
		out.writeBoolean(leveledUp);
		out.writeInt(NUM_GAMES);
		for (int g = 0; g < NUM_GAMES; g++)
		{
			out.writeInt(gamePlays[g]);
			for (int d = 0; d < NUM_DIFFICULTIES; d++)
			{
				out.writeBoolean(GAME_UNLOCKED[g][d]);
				out.writeInt(MEDALS_AWARDED[g][d]);
				out.writeInt(bestScores[g][d]);
			}
		}
		for (int b = 0; b < NUM_BONUS; b++)
		{
			out.writeBoolean(BONUS_GAME_UNLOCKED[b]);
		}
		out.writeInt(days.size());
		for (int k = 0; k < days.size(); k++)
		{
			int[] rec = days.elementAt(k);
			for (int j = 0; j < rec.length; j++)
			{
				out.writeInt(rec[j]);
			}
		}
		out.writeBoolean(hasPhotoProfile);
		out.writeInt(photoImg.length);
		for (int k = 0; k < photoImg.length; k++)
		{
			out.writeInt(photoImg[k]);
		}
	}

	private void load(DataInputStream in) throws IOException
	{
		emptyProfile = in.readBoolean();
		if (emptyProfile) return;
		name = in.readUTF();
		hasSeenDailyIntro = in.readBoolean();
		geniusScore = in.readInt();
		currentLevel = in.readInt();
		previousSubmittedScore = in.readInt();
		numTotalActivitiesPlayed = in.readInt();
		leveledUp = in.readBoolean();
		int games = in.readInt();
		for (int g = 0; g < games; g++)
		{
			gamePlays[g] = in.readInt();
			for (int d = 0; d < NUM_DIFFICULTIES; d++)
			{
				GAME_UNLOCKED[g][d] = in.readBoolean();
				MEDALS_AWARDED[g][d] = in.readInt();
				bestScores[g][d] = in.readInt();
			}
		}
		for (int b = 0; b < NUM_BONUS; b++)
		{
			BONUS_GAME_UNLOCKED[b] = in.readBoolean();
		}
		int dayCount = in.readInt();
		for (int k = 0; k < dayCount; k++)
		{
			int[] rec = new int[8];
			for (int j = 0; j < rec.length; j++)
			{
				rec[j] = in.readInt();
			}
			days.addElement(rec);
		}
		numTotalDaysPlayed = dayCount;
		hasPhotoProfile = in.readBoolean();
		photoImg = new int[in.readInt()];
		for (int k = 0; k < photoImg.length; k++)
		{
			photoImg[k] = in.readInt();
		}
		photoImgLength = photoImg.length;
	}
}
