{
 "social": [
  {
   "title": "Facebook",
   "color": "3b5998",
   "link": "https://facebook.example/kurdtv"
  },
  {
   "title": "Telegram",
   "color": "0088cc",
   "link": "https://telegram.example/kurdtv"
  },
  {
   "title": "YouTube",
   "color": "cc181e",
   "link": "https://youtube.example/kurdtv"
  }
 ],
 "help": "یارمەتی: بۆ سەیرکردنی ڤیدیۆکان پێویستت بە ئینتەرنێتە.",
 "contact": "پەیوەندی: info@kurdtv.example",
 "about": "دەربارە: کەناڵێکی تەلەفزیۆنی کوردی.",
 "homeNumberView": "10",
 "freqSat": "Nilesat 201",
 "freqFreq": "11766",
 "freqSymbl": "27500",
 "freqPol": "H",
 "liveStreaming": "http://live.example/hls/kurdtv/live.m3u8"
}
