[
 {
  "id": "",
  "name": "",
  "mamosta": "",
  "start_time": "2026/12/16",
  "end_time": ""
 },
 {
  "id": "1",
  "name": "وانەی قورئان",
  "mamosta": "مامۆستا ئەحمەد",
  "start_time": "18:00",
  "end_time": "18:45"
 },
 {
  "id": "2",
  "name": "فەرموودە",
  "mamosta": "مامۆستا کەریم",
  "start_time": "19:00",
  "end_time": "19:30"
 },
 {
  "id": "3",
  "name": "پرسیار و وەڵام",
  "mamosta": "مامۆستا عومەر",
  "start_time": "20:00",
  "end_time": "21:00"
 }
]
