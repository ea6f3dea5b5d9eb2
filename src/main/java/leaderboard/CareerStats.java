package leaderboard;

/**
 * The career figures sent to the leaderboards at the end of a season.
 */
public class CareerStats {

    private final long careerEarnings;
    private final long agentFeeEarnings;
    private final long clientHappiness;
    private final long averagePlayerRating;

    /**
     * clientHappiness and averagePlayerRating are already averages over the numClients hired
     * players.
     */
    public CareerStats(int careerEarnings, int agentFeeEarnings, int clientHappiness, long averagePlayerRating, int numClients) {
        this.careerEarnings = careerEarnings;
        this.agentFeeEarnings = agentFeeEarnings;
        this.clientHappiness = clientHappiness;
        this.averagePlayerRating = averagePlayerRating;
    }

    public long getCareerEarnings() {
        return careerEarnings;
    }

    public long getAgentFeeEarnings() {
        return agentFeeEarnings;
    }

    public long getClientHappiness() {
        return clientHappiness;
    }

    public long getAveragePlayerRating() {
        return averagePlayerRating;
    }
}
