#!/usr/bin/env python3
"""Makes the prayer-time database asset src/main/assets/bangbezh (SQLite) read by PrayerDatabase.

Run from the project root:  python3 src/main/db/make_bangbezh.py [output]
Standard library only. Tables bang_1..bang_5 (Sulaymaniyah, Erbil, Kirkuk, Halabja, Duhok) each
hold 366 rows, one per day of the year including Feb 29, with columns
id, fajr, sunrise, dhuhr, asr, maghrib, isha (TEXT "HH:MM", 24-hour, UTC+3) and m, d (TEXT month
and day without leading zero, e.g. '5', '12'). Times are computed from the sun's declination and
the equation of time: fajr at 18 deg and isha at 17 deg below the horizon (Muslim World League),
asr with shadow factor 1 (Shafi'i), sunrise/sunset at 0.833 deg below, dhuhr at solar noon.
"""
import datetime
import math
import os
import sqlite3
import sys

CITIES = [  # table, name, latitude, longitude
    ("bang_1", "Sulaymaniyah", 35.5617, 45.4375),
    ("bang_2", "Erbil", 36.1911, 44.0092),
    ("bang_3", "Kirkuk", 35.4681, 44.3922),
    ("bang_4", "Halabja", 35.1778, 45.9861),
    ("bang_5", "Duhok", 36.8669, 42.9503),
]
TZ = 3.0   # Iraq, no daylight saving
YEAR = 2024  # any leap year, so Feb 29 is included


def sun(jd):
    """Declination (deg) and equation of time (hours) at Julian day jd."""
    n = jd - 2451545.0
    g = math.radians((357.529 + 0.98560028 * n) % 360)
    q = (280.459 + 0.98564736 * n) % 360
    lam = math.radians(q + 1.915 * math.sin(g) + 0.020 * math.sin(2 * g))
    e = math.radians(23.439 - 0.00000036 * n)
    ra = math.degrees(math.atan2(math.cos(e) * math.sin(lam), math.cos(lam))) / 15
    dec = math.degrees(math.asin(math.sin(e) * math.sin(lam)))
    eqt = q / 15 - ra
    eqt = (eqt + 12) % 24 - 12
    return dec, eqt


def times(date, lat, lng):
    jd0 = date.toordinal() + 1721424.5 - TZ / 24  # Julian day (UT) at local midnight
    phi = math.radians(lat)

    def noon(t):
        return 12 + TZ - lng / 15 - sun(jd0 + t / 24)[1]

    def hour_angle(t, altitude):
        """Hours from noon until the sun reaches altitude (deg), at about local time t."""
        dec = math.radians(sun(jd0 + t / 24)[0])
        cos_h = (math.sin(math.radians(altitude)) - math.sin(phi) * math.sin(dec)) / (
            math.cos(phi) * math.cos(dec))
        return math.degrees(math.acos(max(-1.0, min(1.0, cos_h)))) / 15

    def asr_altitude(t):
        dec = sun(jd0 + t / 24)[0]
        return math.degrees(math.atan(1 / (1 + math.tan(math.radians(abs(lat - dec))))))

    guess = {"fajr": 5, "sunrise": 6, "dhuhr": 12, "asr": 15, "maghrib": 18, "isha": 19}
    for _ in range(2):  # refine: sun position at the previous estimate of each time
        g = guess
        guess = {
            "fajr": noon(g["fajr"]) - hour_angle(g["fajr"], -18),
            "sunrise": noon(g["sunrise"]) - hour_angle(g["sunrise"], -0.833),
            "dhuhr": noon(g["dhuhr"]),
            "asr": noon(g["asr"]) + hour_angle(g["asr"], asr_altitude(g["asr"])),
            "maghrib": noon(g["maghrib"]) + hour_angle(g["maghrib"], -0.833),
            "isha": noon(g["isha"]) + hour_angle(g["isha"], -17),
        }
    order = ["fajr", "sunrise", "dhuhr", "asr", "maghrib", "isha"]
    return [hhmm(guess[k]) for k in order]


def hhmm(hours):
    minutes = int(round(hours * 60)) % (24 * 60)
    return "%02d:%02d" % (minutes // 60, minutes % 60)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(here, "..", "assets", "bangbezh")
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.execute("PRAGMA page_size = 1024")  # smaller file
    db.execute("CREATE TABLE android_metadata (locale TEXT)")
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    day = datetime.date(YEAR, 1, 1)
    days = [day + datetime.timedelta(i) for i in range(366)]
    for table, name, lat, lng in CITIES:
        db.execute("CREATE TABLE %s (id INTEGER PRIMARY KEY, fajr TEXT, sunrise TEXT, dhuhr TEXT,"
                   " asr TEXT, maghrib TEXT, isha TEXT, m TEXT, d TEXT)" % table)
        for i, date in enumerate(days, 1):
            row = [i] + times(date, lat, lng) + [str(date.month), str(date.day)]
            db.execute("INSERT INTO %s VALUES (?,?,?,?,?,?,?,?,?)" % table, row)
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.execute("VACUUM")
    db.close()
    print("wrote", os.path.normpath(out))


if __name__ == "__main__":
    main()
