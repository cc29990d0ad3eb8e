package com.zalratec.astrology.misc;

/**
 * Started for a user on the basic plan: asks the server again for the user's plan, so that a plan
 * bought elsewhere (or one that ran out) reaches the app's gates.
 */
public class PlanStatusService extends UserPlanFetchService {
}
