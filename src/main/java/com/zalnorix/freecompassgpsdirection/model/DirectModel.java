/*
 * Mirrors the parts of a directions JSON answer that Gson fills: a status and a list of routes.
 * Each route has an encoded overview polyline and legs, and each leg holds a duration and step
 * instructions. Fields without an annotation take their JSON key from the field name.
 */
package com.zalnorix.freecompassgpsdirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts of a directions answer that the map page reads.
 */
public class DirectModel {
    private String status;
    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {
        /**
         * Gson maps the JSON key overview_polyline to this camel-case field.
         */
        @SerializedName("overview_polyline")
        private Polyline overviewPolyline;
        private List<Leg> legs;

        public Polyline getOverviewPolyline() {
            return overviewPolyline;
        }

        public List<Leg> getLegs() {
            return legs;
        }
    }

    public static class Polyline {
        /**
         * Holds the encoded polyline string as sent; nothing here decodes it.
         */
        private String points;

        public String getPoints() {
            return points;
        }
    }

    public static class Leg {
        private Duration duration;
        private List<Step> steps;

        public Duration getDuration() {
            return duration;
        }

        public List<Step> getSteps() {
            return steps;
        }
    }

    public static class Step {
        /**
         * Holds the step's instruction text with its HTML markup as received.
         */
        @SerializedName("html_instructions")
        private String htmlInstructions;

        public String getHtmlInstructions() {
            return htmlInstructions;
        }
    }

    public static class Duration {
        /**
         * A Long, so a missing value reads as null rather than 0.
         */
        private Long value;

        public Long getValue() {
            return value;
        }
    }
}
